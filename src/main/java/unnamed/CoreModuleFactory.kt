package unnamed

/**
 * Lookups must stay in the same order as the LiveSessionDependencies constructor parameters.
 */
object CoreModuleFactory : Function2<qa6, ka6, LiveSessionDependencies> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = LiveSessionDependencies(
        p1.c(AppSettingsRepository::class, null, null),
        p1.c(CameraSceneController::class, null, null),
        p1.c(GoLiveSettingsRepository2::class, null, null),
        p1.c(ProfileSettings::class, null, null),
    )
}
