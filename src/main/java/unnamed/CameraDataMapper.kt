package unnamed

object CameraDataMapper : Mapper<CameraManager.CameraData, Any> {
    /**
     * Maps a camera's response stream, filtered by ShutdownNotificationFilter, through
     * ResponseSourceMapper.
     */
    override fun apply(cameraData: CameraManager.CameraData): Any =
            cameraData.controller.responses()
                    .z(ShutdownNotificationFilter)
                    .K(ResponseSourceMapper(cameraData))
}
