package unnamed

/**
 * Holds a single reference to the multi camera controller.
 */
class CameraControllerHolder(
    val multiCameraController: CameraManager,
)
