package unnamed

sealed class CameraState {
    object Idle : CameraState()
    object Ready : CameraState()
    object Starting : CameraState()
    object Stopped : CameraState()
    data class Downloading(val progress: Long, val max: Long) : CameraState()
    data class Uploading(val progress: Long, val max: Long) : CameraState()
    object Finished : CameraState()
    object Cancelled : CameraState()
    object Connecting : CameraState()
    object Failed : CameraState()
    object Initial : CameraState()
    object FwCached : CameraState()
    object Success : CameraState()
    object UpdateAvailable : CameraState()
    object UpdateRequired : CameraState()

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
            this !is UpdateAvailable && this !is UpdateRequired
}
