/*
 * Logs a start-capture error and reports its text as a record start failure for Record errors,
 * otherwise as a stream start failure.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError

class StartStreamErrorHandler(
    private val receiver: StreamAnalyticsReporter
) : (StartCaptureError) -> Unit {

    override fun invoke(e: StartCaptureError) {
        Logger.debug("handleStartStreamError: $e")

        if (e is StartCaptureError.Record) {
            receiver.reportRecordStartFailure(e.toString())
        } else {
            receiver.reportStreamStartFailure(e.toString())
        }
    }
}
