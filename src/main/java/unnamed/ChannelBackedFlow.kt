/*
 * Wraps a Reactive Streams Publisher as a ChannelFlow, so buffer and flowOn settings reach it
 * through create as a fresh instance. collect drains the publisher directly in the collector's
 * coroutine unless a different dispatcher was requested. In that case elements pass through
 * produceImpl's channel, which calls collectTo. collectImpl lets each context injector wrap the
 * publisher, subscribes a ChannelSubscriber, and reads its channel, asking for more after every
 * bufferSize elements. The subscription is cancelled in the finally block on normal end, on error
 * and on cancellation alike.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import org.reactivestreams.Publisher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

private class ChannelBackedFlow<T : Any>(
    private val upstream: Publisher<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        val collectContext = coroutineContext
        val interceptor = context[ContinuationInterceptor]
        // With flowOn(Dispatchers.IO) and a collector on Main, the interceptors differ and the
        // channel path is taken; a context without an interceptor always runs directly.
        if (interceptor != null && interceptor != collectContext[ContinuationInterceptor]) {
            // Another dispatcher was requested, so the elements go through a channel
            coroutineScope { collector.emitAll(produceImpl(this)) }
            return
        }
        // Elements of the flow's own context win over the collector's for keys both contain.
        collectImpl(collectContext + context, collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) =
        collectImpl(scope.coroutineContext, SendingCollector(scope.channel))

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelBackedFlow(upstream, context, capacity, onBufferOverflow)

    private suspend fun collectImpl(injectContext: CoroutineContext, collector: FlowCollector<T>) {
        val subscriber = ChannelSubscriber<T>(capacity, onBufferOverflow, bufferSize)
        // Let the context injectors wrap the publisher before subscribing
        var publisher = upstream
        for (injector in contextInjectors) {
            publisher = injector.injectCoroutineContext(publisher, injectContext)
        }
        publisher.subscribe(subscriber)
        try {
            var consumed = 0L
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val value = (subscriber.channel as ReceiveChannel<T?>).receiveOrNull() ?: break
                coroutineContext.ensureActive()
                collector.emit(value)
                // With capacity 64 and SUSPEND, more is requested after each 64 emitted elements
                // and the count restarts.
                if (++consumed == bufferSize) {
                    subscriber.subscription.request(subscriber.requestSize)
                    consumed = 0L
                }
            }
        } finally {
            subscriber.subscription.cancel()
        }
    }

    // Number of elements requested from the publisher at a time
    private val bufferSize: Long
        get() {
            // RENDEZVOUS gives 1, so demand is renewed after every element; any explicit capacity
            // below 1 fails the check.
            return if (onBufferOverflow == BufferOverflow.SUSPEND) {
                when (capacity) {
                    Channel.UNLIMITED -> Long.MAX_VALUE
                    Channel.RENDEZVOUS -> 1L
                    Channel.BUFFERED -> Channel.CHANNEL_DEFAULT_CAPACITY.toLong()
                    else -> capacity.toLong().also {
                        check(it >= 1) }
                }
            } else {
                Long.MAX_VALUE
            }
        }
}
