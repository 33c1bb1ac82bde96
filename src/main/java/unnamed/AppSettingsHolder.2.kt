package unnamed

/**
 * Holds the settings repository so it can be handed on as one value.
 */
class AppSettingsHolder(val appSettingsRepository: AppSettingsRepository)
