package unnamed

/** The module table and the production's classes name the camera manager MultiCameraController. */
typealias MultiCameraController = CameraManager
