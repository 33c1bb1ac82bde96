/*
 * Turns a connection failure into an ErrorData record and sends it to the analytics delegate as
 * one ConnectionFailedEvent, together with the camera's model, firmware, mode, serial and address.
 * A ConnectionStepFailed maps to a fixed ErrorKind. When its direct cause is a ResponseException,
 * the API's code, extra code, description and domain replace the defaults. A WrongMevoState maps
 * by its state's ordinal to codes from 101 upward. Any other throwable is reported with code -1.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ResponseException
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase
import com.ralvalix.multicam.analytics.model.events.ConnectionFailedEvent

class ConnectionFailureReporter(private val analyticsDelegate: StreamAnalyticsReporter) {

    /**
     * The defaults of -1 and "NONE" mean that no API detail was available.
     */
    data class ErrorData(
        val errorCode: Int = -1,
        val errorDesc: String = "Unknown",
        val apiErrorCode: Int = -1,
        val apiExtraCode: Int = -1,
        val errorDomain: String = "NONE"
    )

    fun reportFailure(camera: MevoCamera, error: Throwable) {
        /**
         * Other throwables reach the else branch. For example, an IllegalStateException with
         * message "boom" yields code -1 and description "IllegalStateException//boom". A null
         * message is rendered as "null".
         */
        val data = when(error) {
            is ConnectionStepFailed -> {
                // This when has no else branch, so each ConnectionStepFailed subtype needs its own
                // branch here.
                val kind = when(error) {
                    is ConnectionStepFailed.Tcp -> ErrorKind.TcpConnectionError
                    is ConnectionStepFailed.Authorize -> ErrorKind.AuthorizeError
                    is ConnectionStepFailed.GetBaseSettings -> ErrorKind.GetBaseSettingsError
                    is ConnectionStepFailed.CheckProtocol -> ErrorKind.CheckProtocolError
                    is ConnectionStepFailed.CheckFwFeatures -> ErrorKind.CheckFwFeaturesError
                    is ConnectionStepFailed.CheckNotStreaming -> ErrorKind.CheckNotStreamingError
                    is ConnectionStepFailed.CheckNotNdi -> ErrorKind.CheckNotNdiError
                    is ConnectionStepFailed.SetSettingsBeforeStart -> ErrorKind.SetSettingsBeforeStartError
                    is ConnectionStepFailed.SetTime -> ErrorKind.SetTimeError
                    is ConnectionStepFailed.StartCompositeSession -> ErrorKind.StartCompositeSessionError
                    is ConnectionStepFailed.GetSettings -> ErrorKind.GetSettingsError
                    is ConnectionStepFailed.CheckNotUvc -> ErrorKind.CheckNotUvcError
                    is ConnectionStepFailed.CheckNotWifiWebcam -> ErrorKind.CheckNotWifiWebcamError
                    is ConnectionStepFailed.WrongCameraOutputFormat -> ErrorKind.WrongCameraOutputFormatError
                }
                // These defaults stand unless a ResponseException supplies values. For example, a
                // Tcp failure with no such cause yields ErrorData(1, "TcpConnection failed", -1,
                // -1, "NONE").
                var ak = -1
                var ae = -1
                var ed = kind.description
                var ad = "NONE"
                // Only the immediate cause is checked. A ResponseException wrapped one level
                // deeper is not found, and the defaults remain.
                val responseException = error.cause as? ResponseException
                if (responseException != null) {
                    val api = responseException.error
                    ak = api.code
                    ae = api.codeExtra
                    ed = api.description
                    ad = api.domain
                }
                // The arguments are positional: the kind's code always comes first, while the
                // description may be the API's.
                ErrorData(kind.code, ed, ak, ae, ad)
            }
            is AttemptToAddMevoInputFailedUseCase.WrongMevoState -> {
                // Mapped by the ordinal of the camera state
                val kind = when(error.state.ordinal) {
                    // Only ordinals 1 and 6 to 11 are mapped. Every other ordinal gives
                    // UnknownError. Reordering the state's enum constants changes which error is
                    // reported.
                    1 -> ErrorKind.CameraBusyError
                    6 -> ErrorKind.CameraRecordingError
                    7 -> ErrorKind.CameraStreamingError
                    8 -> ErrorKind.CameraNdiModeError
                    9 -> ErrorKind.CameraConnectedToStudioError
                    10 -> ErrorKind.WiredWebcamModeError
                    11 -> ErrorKind.WirelessWebcamModeError
                    else -> ErrorKind.UnknownError
                }
                // The API fields keep their -1 and "NONE" defaults for state errors.
                ErrorData(kind.code, kind.description)
            }
            else -> ErrorData(-1, "${error::class.java.simpleName}//${error.message}")
        }
        /**
         * The event's errorCore field receives ErrorData.errorCode.
         */
        analyticsDelegate.send(
            ConnectionFailedEvent(
                mevoModel = camera.id.modelName(),
                cameraFwVersion = camera.firmwareVersion,
                cameraNetworkMode = camera.cameraMode.name,
                cameraSerialNumber = camera.id,
                mevoAddress = camera.baseAddress.address,
                errorCore = data.errorCode,
                errorDescription = data.errorDesc,
                apiErrorCode = data.apiErrorCode,
                apiExtraCode = data.apiExtraCode,
                errorDomain = data.errorDomain
            )
        )
    }

    /**
     * Step failures use codes 1 to 15, camera-state failures use 101 to 107, and -1 means unknown.
     * These values are sent to analytics, so changing one changes the reported data.
     */
    sealed class ErrorKind(val code: Int, val description: String) {
        object UnknownError: ErrorKind(-1, "Unknown")
        object TcpConnectionError: ErrorKind(1, "TcpConnection failed")
        object AuthorizeError: ErrorKind(2, "Authorize failed")
        object GetBaseSettingsError: ErrorKind(3, "GetBaseSettings failed")
        object CheckProtocolError: ErrorKind(4, "CheckProtocol failed")
        object CheckFwFeaturesError: ErrorKind(5, "CheckFwFeatures failed")
        object CheckNotStreamingError: ErrorKind(7, "CheckNotStreaming failed")
        object CheckNotNdiError: ErrorKind(8, "CheckNotNdi failed")
        object SetSettingsBeforeStartError: ErrorKind(9, "SetSettingsBeforeStart failed")
        object SetTimeError: ErrorKind(10, "SetTime failed")
        object StartCompositeSessionError: ErrorKind(11, "StartCompositeSession failed")
        object GetSettingsError: ErrorKind(12, "GetSettings failed")
        object CheckNotUvcError: ErrorKind(13, "CheckNotUvc failed")
        object CheckNotWifiWebcamError: ErrorKind(14, "CheckNotWifiWebcam failed")
        object WrongCameraOutputFormatError: ErrorKind(15, "WrongCameraOutputFormat failed")
        object CameraBusyError: ErrorKind(101, "Camera is busy")
        object CameraRecordingError: ErrorKind(102, "Camera is recording")
        object CameraStreamingError: ErrorKind(103, "Camera is streaming")
        object CameraNdiModeError: ErrorKind(104, "Camera is in NDI mode")
        object CameraConnectedToStudioError: ErrorKind(105, "Camera have connected to Studio")
        object WiredWebcamModeError: ErrorKind(106, "Camera is in Wired Webcam mode")
        object WirelessWebcamModeError: ErrorKind(107, "Camera is in Wireless Webcam mode")
    }
}
