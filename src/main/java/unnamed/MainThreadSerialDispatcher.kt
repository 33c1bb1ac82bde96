/*
 * Coroutine dispatcher that runs blocks on the main thread and keeps their order through one
 * shared SerialQueue.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class MainThreadSerialDispatcher : CoroutineDispatcher() {

  @JvmField
  val queue = SerialQueue()

  override fun dispatch(context: CoroutineContext, block: Runnable) {
    val queue = queue
    val mainDispatcher = Dispatchers.Main.immediate
    // Off the main thread, or with an idle queue, the block is posted wrapped in QueuedRunnable.
    // On the main thread with work still pending, it is queued behind earlier blocks.
    if (mainDispatcher.isDispatchNeeded(context) || queue.isIdle()) {
      mainDispatcher.dispatch(context, QueuedRunnable(queue, context, block))
    } else {
      queue.enqueue(block)
    }
  }

  override fun isDispatchNeeded(context: CoroutineContext): Boolean {
    // The block runs inline only when the caller is already on the main thread and the queue is
    // idle.
    if (Dispatchers.Main.immediate.isDispatchNeeded(context)) return true
    val queue = queue
    return !queue.isIdle()
  }
}
