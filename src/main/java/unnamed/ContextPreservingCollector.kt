/*
 * Emits each value by running the wrapped collector inside the given context without dispatching.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private class ContextPreservingCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once here so every emit reuses it.
     */
    private val contextCount: Any = ThreadContext.threadContextElements(context)
    private val collectBlock: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        CoroutineLaunchUtils.withContextUndispatched(context, value, contextCount, collectBlock)
    }
}
