package unnamed

/**
 * Holds the repository only; it defines no behaviour of its own.
 */
class AppSettingsHolder2(val appSettingsRepository: AppSettingsRepository)
