/*
 * Holds an AppSettingsRepository reference as a public read-only property.
 */
package unnamed

class AppSettingsHolder3(val appSettingsRepository: AppSettingsRepository)
