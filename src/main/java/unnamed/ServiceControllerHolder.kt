package unnamed

/**
 * Holds only the CameraSceneController reference and adds no behaviour.
 */
class ServiceControllerHolder(val multicamServiceController: CameraSceneController)
