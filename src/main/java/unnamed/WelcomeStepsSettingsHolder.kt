package unnamed

/**
 * Gives the welcome-steps logic access to the app settings repository.
 */
class WelcomeStepsSettingsHolder(val appSettingsRepository: AppSettingsRepository)
