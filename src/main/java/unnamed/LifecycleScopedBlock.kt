/*
 * Runs a suspend block on a main-thread serial dispatcher whose queue a LifecycleController gates
 * by the given lifecycle and minimum state, tied to the caller's Job.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class LifecycleScopedBlock(
        val lifecycle: Lifecycle,
        val minState: Lifecycle.State,
        val block: suspend CoroutineScope.() -> Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // A caller context without a Job fails at once, because the controller needs a parent job.
        val parentJob = scope.coroutineContext[Job] ?: throw IllegalStateException("when[State] methods should have a parent job")
        val dispatcher = MainThreadSerialDispatcher()
        val controller = LifecycleController(lifecycle, minState, dispatcher.queue, parentJob)
        try {
            return withContext(dispatcher, block)
        } finally {
            // In finally, so the controller is finished whether the block returns, throws or is
            // cancelled.
            controller.finish()
        }
    }
}
