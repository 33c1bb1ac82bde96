/*
 * Applies new recording values to the stream analytics reporter by storing them and tracking the
 * recording state. On the change from LOADING to ACTIVE, it resets stream health and sends a
 * Record started event carrying the resolved phone-record quality.
 */
package unnamed

import com.ralvalix.multicam.analytics.model.events.StreamStartedEvent

class RecordValuesChangeReference(private val receiver: StreamAnalyticsReporter) : (StreamAnalyticsReporter.RecordValues) -> Unit {

    override fun invoke(recordValues: StreamAnalyticsReporter.RecordValues) {
        Logger.log("handleRecordValuesChange: $recordValues")
        receiver.recordValues = recordValues
        val newState = recordValues.recState
        // Compared against the state saved on the previous call, so only that one transition sends
        // the event; ACTIVE followed by ACTIVE sends nothing.
        if (receiver.recState == CaptureState2.LOADING && newState == CaptureState2.ACTIVE) {
            Logger.log("record started()")
            receiver.streamHealthCalc.reset()
            val resolution = receiver.resolveString(recordValues.recordSettings.recordToPhoneQuality)
            val event = StreamStartedEvent("Record", resolution)
            receiver.send(event)
        }
        // Stored last so the check above still sees the previous state.
        receiver.recState = newState
    }
}
