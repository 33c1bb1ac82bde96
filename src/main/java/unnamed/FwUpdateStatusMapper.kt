package unnamed

/**
 * Turns the firmware updater's status of a camera (MevoFwUpdater) into the state the camera list shows:
 * waiting for its turn, download, upload, the camera installing, done, or why it failed. States the list
 * already knows pass through.
 */
object FwUpdateStatusMapper : (CameraState) -> CameraState {
    override fun invoke(status: CameraState): CameraState = when (status) {
        CameraState.Initial -> CameraState.Queued
        CameraState.FwCached -> CameraState.DownloadFinished
        // Finished: the camera took the image and was told to install it.
        CameraState.Finished -> CameraState.Updating
        // Success: the camera installed it and took the reboot.
        CameraState.Success -> CameraState.Finished
        CameraState.Message.Unauthorized -> CameraState.Failed.WrongPassword
        CameraState.Message.AnotherClient -> CameraState.Failed.InUse
        is CameraState.Message.MevoDoingSomething -> CameraState.Failed.StreamingOrRecording(status.password)
        is CameraState.Message.MevoNotificationCameraError -> CameraState.Failed.DeviceError(status.description)
        is CameraState.Message.MevoNotificationFwUpdateFinished -> CameraState.Failed.DeviceError(status.description)
        is CameraState.Message.Unknown -> CameraState.Failed.GeneralError
        else -> status
    }
}
