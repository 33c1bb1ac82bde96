/*
 * Flow that runs a suspend side effect on every upstream value before passing it on unchanged; a
 * throw there stops collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    val upstream: Flow<Any?>,
    val transform: suspend (Any?) -> Unit
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TransformingCollector(collector, this))
    }
}
