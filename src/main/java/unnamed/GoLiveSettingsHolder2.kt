/*
 * Groups a ProfileSettings and a GoLiveSettingsRepository2 as two read-only constructor
 * properties.
 */
package unnamed

class GoLiveSettingsHolder2(
    val recordSettingsUseCase: ProfileSettings,
    val goLiveSettingsRepository: GoLiveSettingsRepository2
)
