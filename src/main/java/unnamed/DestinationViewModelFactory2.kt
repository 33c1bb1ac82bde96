package unnamed

/**
 * Builds MevoSettingsViewModel from its repository; second argument ignored.
 */
object DestinationViewModelFactory2 :
    (qa6, ka6) -> MevoSettingsViewModel {
    override fun invoke(
        p1: qa6,
        p2: ka6
    ): MevoSettingsViewModel =
        MevoSettingsViewModel(p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository)
}
