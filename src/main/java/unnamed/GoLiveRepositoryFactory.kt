/*
 * Builds RecordingServices from the ProfileSettings and CameraSceneController resolved in the
 * scope, in that constructor order. Extra parameters are not read.
 */
package unnamed

object GoLiveRepositoryFactory : (KoinScope, ParametersHolder) -> RecordingServices {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): RecordingServices {
        val profileSettings = scope.get(ProfileSettings::class, null, null)
        val cameraSceneController = scope.get(CameraSceneController::class, null, null)
        return RecordingServices(profileSettings, cameraSceneController)
    }
}
