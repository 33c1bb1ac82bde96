package unnamed

/**
 * Builds MulticamServiceHolder3 around the scoped CameraSceneController; parameters unused.
 */
object SettingsFactory : Function2<qa6, ka6, MulticamServiceHolder3> {
    override fun invoke(scope: qa6, parameters: ka6): MulticamServiceHolder3 {
        return MulticamServiceHolder3(
            multicamServiceController = scope.get(CameraSceneController::class, null, null)
        )
    }
}
