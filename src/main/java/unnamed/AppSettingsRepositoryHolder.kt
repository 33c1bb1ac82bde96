/*
 * Holds one AppSettingsRepository in a public read-only property.
 */
package unnamed

class AppSettingsRepositoryHolder(val appSettingsRepository: AppSettingsRepository)
