package unnamed

/**
 * Marks the firmware upload to the camera as finished.
 */
class UploadResultHandler<T>(private val task: MevoFwUpdater.UpdateTask) : RxConsumer<T> {
    override fun accept(result: T) {
        Logger.log("uploadFwFileToMevo[${task.mevoId}]:success")
        task.publishStatus(CameraState.Finished)
    }
}
