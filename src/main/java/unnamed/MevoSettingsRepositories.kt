/*
 * Groups the record settings and Mevo settings repositories into one value.
 */
package unnamed

class MevoSettingsRepositories(
    val recordSettingsRepository: ProfileSettings,
    val mevoSettingsRepository: MevoSettingsRepository
)
