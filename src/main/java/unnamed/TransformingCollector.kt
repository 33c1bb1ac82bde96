/*
 * Runs the owner's transform on each value, then emits that same value downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(
    val collector: FlowCollector<Any?>,
    val owner: TransformingFlow
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.transform(value)
        collector.emit(value)
    }
}
