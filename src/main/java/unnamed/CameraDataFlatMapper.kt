package unnamed

class CameraDataFlatMapper(
    val source: MevoReconnectManager
) : Mapper<Any, Any> {
    /**
     * Watches each camera's connection and runs the reconnect function on every error it reports.
     */
    override fun apply(it: Any): Any {
        return (it as CameraManager.CameraData).let { cameraData ->
            // doOnNext (its inlined form, doOnEach with empty handlers, is private in RxJava).
            cameraData.controller.connectionErrors.doOnNext(
                CameraReconnectFunction(this, cameraData)
            )
        }
    }
}
