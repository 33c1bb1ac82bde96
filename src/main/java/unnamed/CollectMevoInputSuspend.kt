/*
 * Emits at most one ViewState, built from the first element that CollectionUtils finds in source,
 * and emits nothing when there is none.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CollectMevoInputSuspend(val source: Resource<*>) {

    public suspend operator fun invoke(collector: FlowCollector) {
        val first = CollectionUtils.firstOrNull(source)
        // The element must be a VideoTransition or null, or the cast throws.
        val mevoInput = first as VideoTransition?
        if (mevoInput != null) {

            val d = ViewState(mevoInput.durationMs, mevoInput.direction, mevoInput.reverse, mevoInput.flipflop, mevoInput.feathering)
            collector.a(d)
        }
    }
}
