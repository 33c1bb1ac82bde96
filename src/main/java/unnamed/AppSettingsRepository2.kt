package unnamed

/**
 * The app settings repository as the production screen's stats toggle takes it.
 */
class AppSettingsRepository2(val appSettingsRepository: AppSettingsRepository)
