package unnamed

object SaveDeviceSettingsUseCaseFactory : Function2<qa6, ka6, SaveDeviceSettingsUseCase> {
    override fun invoke(scope: qa6, params: ka6): SaveDeviceSettingsUseCase {
        return SaveDeviceSettingsUseCase(
            scope.get(DispatcherProvider::class, null, null),
            scope.get(DeviceSettingsRepository::class, null, null)
        )
    }
}
