/*
 * Holds the app settings repository so it can be passed on as a single value.
 */
package unnamed

class AppSettingsHolder4(
    val appSettingsRepository: AppSettingsRepository
)
