/*
 * Resolves the camera manager and multicam mixer from the given scope and wraps them in a new
 * MulticamHolder; params are ignored.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Creates MulticamHolder from a CameraManager and the MulticamMixer.
 */
object MulticamMixerFactory6 : Function2<KoinScope, ParametersHolder, MulticamHolder> {

    override fun invoke(scope: KoinScope, params: ParametersHolder): MulticamHolder {
        val cameraManager = scope.get<CameraManager>()
        val multicamMixer = scope.get<MulticamMixer>()
        // The camera manager fills the multiCameraController slot.
        return MulticamHolder(
            multiCameraController = cameraManager,
            multicamMixer = multicamMixer
        )
    }
}
