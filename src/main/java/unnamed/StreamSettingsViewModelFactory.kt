package unnamed

/**
 * Builds the stream settings view model from its repository; parameters unused.
 */
object StreamSettingsViewModelFactory :
    (qa6, ka6) -> StreamSettingsViewModel {
    override fun invoke(p1: qa6, p2: ka6): StreamSettingsViewModel {
        return StreamSettingsViewModel(
            p1.get(StreamSettingsRepository::class, null, null) as StreamSettingsRepository
        )
    }
}
