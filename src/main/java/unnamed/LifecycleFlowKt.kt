package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Converts this [Flow2] to a [LiveData] collected in the given [context].
 *
 * @param context [CoroutineContext] for starting collecting coroutine
 * @param timeoutInMs timeout in ms passed to the collecting [LiveData]
 */
public fun <T> Flow2<T>.asLiveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L

): LiveData<T> = RestartableCollector(
    context = context,
    timeoutInMs = timeoutInMs,
    block = FlowCollectingCoroutine(this, null)
)

fun LifecycleOwner.getLifecycleScope(): LifecycleCoroutineScope {
    // Loops only when another thread installs a scope first; the next pass returns that scope.
    while (true) {
        val existing = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val newScope = LifecycleCoroutineScopeImpl(
            lifecycle,
            CoroutineLaunchUtils.createJob() + MainDispatcherHolder.dispatcher.immediate
        )
        // Only the caller whose compareAndSet succeeds launches registration, so it runs once per
        // lifecycle.
        if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
            CoroutineLaunchUtils.launch(
                newScope,
                MainDispatcherHolder.dispatcher.immediate,
                block = ScopeRegistrationBlock(newScope, null)
            )
            return newScope
        }
    }
}
