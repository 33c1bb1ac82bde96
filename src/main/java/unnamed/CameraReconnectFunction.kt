package unnamed

/**
 * The camera's connection reported an error (it was lost): the camera is reconnected with the
 * password it was connected with.
 */
class CameraReconnectFunction(
    private val mapper: CameraDataFlatMapper,
    private val cameraData: CameraManager.CameraData
) : RxConsumer<Any> {
    override fun accept(error: Any) {
        Logger.info("connection to ${cameraData.camera.id} lost: $error")
        mapper.source.startReconnect(cameraData.camera.id, cameraData.lastUsedPassword)
    }
}
