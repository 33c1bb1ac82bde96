/*
 * Starts the owner's stream monitor when the capture state becomes ACTIVE and stops it when it
 * leaves ACTIVE, then stores the new state, so repeated values trigger nothing.
 */
package unnamed

internal class ActiveStateConsumer<T>(private val owner: StreamStateHolder) : RxConsumer<T> {
    override fun accept(t: T) {
        val newState = t as CaptureState
        val oldState = owner.streamState

        if (oldState != CaptureState.ACTIVE && newState == CaptureState.ACTIVE) {
            owner.streamMonitor.start()
        } else if (oldState == CaptureState.ACTIVE && newState != CaptureState.ACTIVE) {
            owner.streamMonitor.stop()
        }
        owner.streamState = newState
    }
}
