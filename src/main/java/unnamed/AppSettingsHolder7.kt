/*
 * Holds an AppSettingsRepository given at construction and declares no other members.
 */
package unnamed

internal class AppSettingsHolder7 internal constructor(val appSettingsRepository: AppSettingsRepository) {
}
