package unnamed

/**
 * Holds a MultiCameraController reference for passing as a single dependency.
 */
class MultiCameraControllerHolder2(
    val multiCameraController: MultiCameraController
)
