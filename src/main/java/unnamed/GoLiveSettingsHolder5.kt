/*
 * Wraps one GoLiveSettingsRepository2, given at construction and exposed read-only.
 */
package unnamed

class GoLiveSettingsHolder5(
    val goLiveSettingsRepository: GoLiveSettingsRepository2
)
