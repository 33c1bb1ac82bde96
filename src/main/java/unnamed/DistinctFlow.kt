/*
 * Passes on upstream values but skips each one whose transformed key the comparer judges equal to
 * the last emitted key. The first value always passes, because the key starts as NotSet.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T>(
        val upstream: Flow<T>,
        @JvmField val transform: (T) -> Any?,
        @JvmField val comparer: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var previousVal: Any? = NotSet
        upstream.collect {
            val current = transform(it)
            if (previousVal === NotSet || !comparer(previousVal, current)) {
                previousVal = current
                collector.emit(it)
            }
        }
    }
}
