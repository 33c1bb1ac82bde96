/*
 * Tracks stream state transitions for analytics. Each update is stored on the reporter and
 * compared with the previous state. Based on that transition, the reporter's analytics flag is set
 * or cleared and events are sent, and only then is the new state saved.
 */
package unnamed

import com.ralvalix.multicam.analytics.model.events.StreamStartedEvent

class HandleStreamValuesChange(private val receiver: StreamAnalyticsReporter) : (StreamAnalyticsReporter.StreamValues) -> Unit {
    override operator fun invoke(p1: StreamAnalyticsReporter.StreamValues) {
        val state = p1.streamState
        val loading = CaptureState.LOADING
        Logger.log("handleStreamValuesChange: " + p1)
        receiver.streamValues = p1

        val prevState = receiver.streamState

        // IDLE to LOADING sets the flag. LOADING to ACTIVE resets the health statistics, sends one
        // started event with the display name and the resolved quality string, and clears the
        // flag. Any other change clears the flag, and an unchanged state leaves it as it is.
        if (prevState == CaptureState.IDLE && state == loading) {
            receiver.analyticsEnabledFlag = true
        } else if (prevState == loading && state == CaptureState.ACTIVE) {
            Logger.log("stream started()")
            receiver.streamHealthCalc.reset()

            val displayName = p1.displayName
            val platformString = receiver.resolveString(p1.streamSettings.streamQuality)
            receiver.send(StreamStartedEvent(displayName, platformString))

            receiver.analyticsEnabledFlag = false
        } else if (prevState != state) {
            receiver.analyticsEnabledFlag = false
        }

        // Saved last, so the comparisons above see the previous state rather than the new one.
        receiver.streamState = state
    }
}
