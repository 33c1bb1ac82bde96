package unnamed

object DestinationListViewModelFactory :
    (qa6, ka6) -> UpdateMevoSettingsUseCase {
    override fun invoke(
        p1: qa6,
        p2: ka6
    ): UpdateMevoSettingsUseCase {
        return UpdateMevoSettingsUseCase(
            p1.get(MevoDeviceRepository::class, null, null) as MevoDeviceRepository,
            p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
        )
    }
}
