package unnamed

/**
 * Holds the go-live settings repository for the auto-record backup switch.
 */
class GoLiveSettingsHolder6(val goLiveSettingsRepository: GoLiveSettingsRepository2)
