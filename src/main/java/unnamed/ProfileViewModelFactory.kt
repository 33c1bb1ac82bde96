package unnamed

object ProfileViewModelFactory :
    (qa6, ka6) -> AudioVolumeDependencies {
    override fun invoke(
        p1: qa6,
        p2: ka6
    ): AudioVolumeDependencies {
        return AudioVolumeDependencies(
            p1.get(PreferencesStore::class, null, null) as PreferencesStore
        )
    }
}
