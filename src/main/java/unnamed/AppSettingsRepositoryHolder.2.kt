package unnamed

/**
 * Holds the app settings repository for passing on as one object.
 */
class AppSettingsRepositoryHolder(
    val appSettingsRepository: AppSettingsRepository
)
