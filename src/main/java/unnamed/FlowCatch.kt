package unnamed

import kotlinx.coroutines.flow.Flow

// Collects the upstream flow and hands any exception it throws to the handler.
class FlowCatch<T>(private val upstream: Flow<T>, private val handler: suspend FlowCollector<T>.(Throwable) -> Unit) : Flow<T>
{
    override suspend fun collect(collector: FlowCollector<T>)
    {
        // Only an exception thrown while collecting reaches the handler; a normal completion
        // returns without calling it.
        val exception = CoroutineLaunchUtils.collectCatching(upstream, collector)
        if (exception != null) handler(collector, exception)
    }
}
