package unnamed

sealed class CameraState {
    object Idle : CameraState()
    object Ready : CameraState()
    object Starting : CameraState()
    object Stopped : CameraState()
    object Queued : CameraState()
    data class Downloading(val current: Long, val total: Long) : CameraState()
    object DownloadFinished : CameraState()
    data class Uploading(val current: Long, val total: Long) : CameraState()
    object UploadFinished : CameraState()
    object Updating : CameraState()
    object Rebooting : CameraState()
    object Finished : CameraState()
    object Cancelled : CameraState()
    object Connecting : CameraState()

    /** Why a firmware update failed; the list shows each with its own text. */
    sealed class Failed : CameraState() {
        object GeneralError : Failed()
        object WrongPassword : Failed()
        object InUse : Failed()
        data class StreamingOrRecording(val password: String) : Failed()
        data class DeviceError(val message: String) : Failed()
        data class TransferError(val message: String) : Failed()
    }

    object Initial : CameraState()
    object FwCached : CameraState()
    object Success : CameraState()
    object UpdateAvailable : CameraState()
    object UpdateRequired : CameraState()
    object UpdateAvailableLater : CameraState()

    sealed class Message : CameraState() {
        object Acknowledged : Message()
        data class MevoDoingSomething(val password: String) :
            Message()

        data class MevoNotificationCameraError(val description: String) : Message()
        data class MevoNotificationFwUpdateFinished(val description: String) :
            Message()

        data class Unknown(val cause: Throwable) : Message()
        object Dismissed : Message()
        object Unauthorized : Message()
        object AnotherClient : Message()
    }

    /**
     * Idle, Ready, Stopped, an update only offered (UpdateAvailable, UpdateRequired) and every
     * Message count as not busy; all other states, including Finished, Cancelled and Failed, count
     * as busy.
     */
    val isBusy: Boolean
        get() = this !is Idle && this !is Ready && this !is Stopped && this !is Message &&
            this !is UpdateAvailable && this !is UpdateRequired && this !is UpdateAvailableLater

    /** A finished update whose state is left to be cleared. */
    val isDone: Boolean
        get() = this is Finished || this is Success

    /** An update step is running (the list shows progress). */
    fun isActive(): Boolean = isBusy && !isDone && this !is Failed && this !is Cancelled
}
