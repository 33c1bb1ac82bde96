package unnamed

object DeviceSettingsHolderFactory : Function2<qa6, ka6, DeviceSettingsHolder> {
    override fun invoke(scope: qa6, params: ka6): DeviceSettingsHolder =
        DeviceSettingsHolder(scope.get(DeviceSettingsRepository::class, null, null))
}
