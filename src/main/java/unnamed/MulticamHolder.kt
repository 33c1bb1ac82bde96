package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Carries the camera controller and the mixer together.
 */
class MulticamHolder(
    val multiCameraController: MultiCameraController,
    val multicamMixer: MulticamMixer
)
