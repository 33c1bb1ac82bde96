/*
 * Emits the resource's list into the scope only when dataOrNull is non-null.
 */
package unnamed

class TransitionTypeLoader(private val flow: Resource<List<TransitionType>, Any>) {
    suspend fun load(scope: CoroutineScope) {
        flow.dataOrNull?.let {
            scope.emit(it)
        }
    }
}
