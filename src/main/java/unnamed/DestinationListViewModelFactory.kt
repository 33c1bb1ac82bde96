package unnamed

object DestinationListViewModelFactory :
    (qa6, ka6) -> UpdateMevoSettingsUseCase {
    override fun invoke(
        p1: qa6,
        p2: ka6
    ): UpdateMevoSettingsUseCase {
        return UpdateMevoSettingsUseCase(
            p1.get(DispatcherProvider::class, null, null) as DispatcherProvider,
            p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
        )
    }
}
