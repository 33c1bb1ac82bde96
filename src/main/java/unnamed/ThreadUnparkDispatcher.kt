/*
 * Coroutine bound to one thread. unparkThread wakes that thread through LockSupport unless the
 * caller is that same thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ThreadUnparkDispatcher<T>(
    context: CoroutineContext,
    private val thread: Thread,
    private val continuation: TaskEventLoop,
) : BaseCoroutine<T>(context, true) {

    /**
     * Skipping the self-unpark keeps a spare permit off a running thread, which would otherwise
     * make its next park return at once.
     */
    override fun unparkThread(value: Any?) {
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }
}
