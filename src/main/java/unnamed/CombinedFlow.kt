/*
 * On collect, runs a combine block over first and second inside runInScope and emits transform of
 * the values at indexes 0 and 1.
 */
package unnamed

class CombinedFlow(
    val first: Flow2<Any?>,
    val second: Flow2<Any?>,
    val transform: suspend (Any?, Any?) -> Any?
) : Flow2<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        CoroutineLaunchUtils.runInScope(CombineCollectBlock(collector, arrayOf(first, second), NullProvider, {
            emit(transform(it[0], it[1]))
        }, null))
    }
}
