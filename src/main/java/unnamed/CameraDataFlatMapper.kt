package unnamed

class CameraDataFlatMapper(
    private val source: MevoReconnectManager
) : Mapper<Any, Any> {
    /**
     * Watches each camera's controller and runs the reconnect function on every emitted value.
     */
    override fun apply(it: Any): Any {
        return (it as CameraManager.CameraData).let { cameraData ->
            cameraData.controller.observe().doOnEach(
                CameraReconnectFunction(this, cameraData),
                RxFunctions.EMPTY_CONSUMER,
                RxFunctions.EMPTY_ACTION,
                RxFunctions.EMPTY_ACTION
            )
        }
    }
}
