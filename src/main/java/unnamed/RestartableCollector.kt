/*
 * Mediator that runs a producer block while it has active observers and schedules cancellation
 * when it becomes inactive. The producer is built once in init, and its completion callback sets
 * producer to null, after which activation does nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RestartableCollector<T>(
        context: CoroutineContext,
        timeoutMillis: Long,
        block: suspend DataScope<T>.() -> Unit
) : MediatorData<T>() {
    var producer: LiveDataBuilder<T>? = null

    init {
        val parentJob = context[Job]
        // A supervisor child of the context's Job, so one failing child coroutine does not cancel
        // the others.
        val supervisorJob = SupervisorJob(parentJob)
        producer = LiveDataBuilder(this, block, timeoutMillis,
                CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob)) { producer = null }
    }

    override fun onActive() {
        super.onActive()
        val runner = producer
        if (runner != null) {
            // Reactivation cancels a pending cancellation, and a new run is launched only when
            // none is running.
            runner.cancellationJob?.cancel()
            runner.cancellationJob = null
            if (runner.runningJob == null) {
                runner.runningJob = runner.scope.launch(block = RunTask(runner, null))
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        val runner = producer
        if (runner != null) {
            // Each inactive call must follow an activation that cleared cancellationJob; otherwise
            // it throws.
            if (runner.cancellationJob != null) {
                throw IllegalStateException("Cancel call cannot happen without a maybeRun")
            }
            runner.cancellationJob = runner.scope.launch(Dispatchers.Main.immediate, block = CancelTask(runner, null))
        }
    }

    // Completes immediately; there is nothing to wait for.
    suspend fun awaitCompletion() {
    }
}
