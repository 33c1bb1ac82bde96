/*
 * Plain holder that exposes one GoLiveSettingsRepository2 through a read-only property and has no
 * behaviour.
 */
package unnamed

class GoLiveSettingsHolder(val goLiveSettingsRepository: GoLiveSettingsRepository2)
