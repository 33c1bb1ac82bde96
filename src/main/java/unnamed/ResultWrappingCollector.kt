/*
 * Forwards each MevoSettings to the wrapped collector as Resource.Success and never emits a
 * failure.
 */
package unnamed

class ResultWrappingCollector(
    private val collector: FlowCollector<Resource<MevoSettings, Exception>>
) : FlowCollector<MevoSettings> {
    override suspend fun emit(value: MevoSettings) {
        collector.emit(Resource.Success(value))
    }
}
