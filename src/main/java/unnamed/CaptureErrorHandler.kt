/*
 * Reacts to a capture error by stopping whichever capture failed and then telling the user. A
 * CaptureError.Recorder error counts as a recording failure and any other error as a streaming
 * failure. Both stop paths are given ErrorType.OTHER_ERROR. A non-fatal result causes no action at
 * all.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.subscribeBy

// Function reference to CameraSceneController::handleCaptureErrorResult
class CaptureErrorHandler(
    private val receiver: CameraSceneController
) : (CaptureErrorResult) -> Unit {

    override fun invoke(result: CaptureErrorResult) {
        val seconds = ErrorType.OTHER_ERROR

        val isRecording = result.error is CaptureError.Recorder
        val recoveringFromError = result.nonFatal

        // Non-fatal results fall through here, so nothing is stopped and no notification is shown.
        if (recoveringFromError.not()) {
            if (isRecording)
                // The stop runs on the IO scheduler; ErrorLogFunction2 is passed as subscribeBy's
                // error callback, so failures are only logged.
                receiver.stopRecordUseCase.stopRecording(seconds).onIo().subscribeBy(ErrorLogFunction2)
            else receiver.stopStream(seconds)

            // The stop above happens either way; only the notification depends on the receiver
            // being initialized.
            if (receiver.isInitialized) {
                val titleStringRes = if (isRecording)
                    R.string.error_recording_failed
                else
                    R.string.error_streaming_failed

                receiver.notificationHelper.showNotification(receiver.context.getString(titleStringRes), receiver.context.getString(result.error.toMessageRes()))
            }
        }
    }
}
