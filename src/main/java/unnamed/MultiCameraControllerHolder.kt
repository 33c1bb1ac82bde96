package unnamed

/**
 * Holds a CameraManager so it can be passed around as one value.
 */
class MultiCameraControllerHolder(val multiCameraController: CameraManager)
