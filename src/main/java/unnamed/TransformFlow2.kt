/*
 * Runs transform on each upstream value, first cancelling and awaiting the transform still running
 * for the previous value, so only the latest value's work can complete. fuse rebuilds the flow
 * with the same transform and source.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class TransformFlow2<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    source: Flow2<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    // optional channel capacity
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowTransform<T, R>(source, context, capacity, onBufferOverflow) {

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<R> = TransformFlow2(transform, source, context, capacity, onBufferOverflow)

    override suspend fun doCollect(collector: FlowCollector<R>) = coroutineScope {
        var job: Job? = null
        source.collect { value ->
            // Cancel previous
            job?.apply {
                cancel(ChildCancelledException())
                // Waiting for the cancelled job keeps its emissions from interleaving with the
                // next transform: for A then B, A's job ends before B's starts.
                join()
            }
            // Start a new job
            job = launch(start = CoroutineStart.UNDISPATCHED) {
                collector.transform(value)
            }
        }
    }
}
