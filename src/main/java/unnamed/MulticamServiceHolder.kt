package unnamed

/**
 * Plain holder for a CameraSceneController.
 */
class MulticamServiceHolder(
    val multicamServiceController: CameraSceneController,
)
