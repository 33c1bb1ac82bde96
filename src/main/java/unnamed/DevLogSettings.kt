package unnamed

/**
 * What resetting the firmware CDN URL needs: the stored dev settings, their save, and remote
 * config holding the default URL (LatestFirmwareUrlMapper writes it back).
 */
class DevLogSettings(
    val getDevSettingsUseCase: DevSettingsSource,
    val devSettingsRepository: DevFeatureToggles,
    val remoteConfig: ApplicationRemoteConfig
)
