/*
 * Subclasses emit through collectSafely, which gets the caller's collector wrapped in a
 * SafeCollector bound to the current coroutine context.
 */
package unnamed

import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : Flow2<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // This runs in finally, so the wrapper is released even when collectSafely throws.
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
