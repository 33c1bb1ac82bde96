/*
 * Forwards each value to target by calling awaitCompletion and then setValue, running both on the
 * given context combined with the immediate main dispatcher.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Hands each emitted value to [target] within [context].
 */
class FlowTargetEmitter<T> constructor(var target: RestartableCollector<T>, context: CoroutineContext) : ValueEmitter<T> {

    val context = context + MainDispatcherHolder.dispatcher.immediate()

    override suspend fun emit(value: T) {
        CoroutineLaunchUtils.withContext(context) {
            target.awaitCompletion()
            target.setValue(value)
        }
    }
}
