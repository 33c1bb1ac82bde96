/*
 * A channel flow whose values come from transforming another flow's collection. Subclasses supply
 * collectSource. For one capacity value, collect tries to run collectSource directly in the
 * caller's coroutine before it uses the superclass's channel.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmField

abstract class ChannelFlowTransform<S, T>(
    @JvmField val source: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Collects the source and emits the transformed values into the given collector.
     */
    abstract suspend fun collectSource(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // Any capacity other than -3 always takes the superclass's channel-based path.
        if (this.capacity != -3) {
            return super.collect(collector)
        }
        var context = coroutineContext
        val newContext = context + this.context
        // The merged context equals the caller's, so the source is collected in place with no
        // channel.
        if (newContext == context) {
            collectSource(collector)
        } else if (newContext[ContinuationInterceptor] == context[ContinuationInterceptor]) {
            val safeCollector = if (collector !is ChannelCollector<*> && collector !is UnwrappedCollector) UndispatchedCollector(collector, context) else collector
            val countOrElement = ThreadContextHelper.threadContextElements(newContext)
            CoroutineLaunchUtils.withContextUndispatched(newContext, safeCollector, countOrElement, ViewModelCollectLambda(this, null))
        } else {
            super.collect(collector)
        }
    }

    /**
     * On the channel path, values are sent into the producer scope through a channel collector.
     */
    override suspend fun collectTo(scope: ChannelScope<T>) {
        collectSource(ChannelCollector(scope))
    }

    override fun toString(): String {
        return "$source -> ${super.toString()}"
    }
}
