/*
 * Plain holder exposing an AppSettingsRepository, with no behavior of its own.
 */
package unnamed

class ProfileSettingsHolder(val appSettingsRepository: AppSettingsRepository)
