package unnamed

/**
 * Lookups must stay in the same order as the LiveSessionDependencies constructor parameters.
 */
object CoreModuleFactory : Function2<qa6, ka6, LiveSessionDependencies> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = LiveSessionDependencies(
        p1.get(AppSettingsRepository::class, null, null),
        p1.get(CameraSceneController::class, null, null),
        p1.get(GoLiveSettingsRepository2::class, null, null),
        p1.get(ProfileSettings::class, null, null),
    )
}
