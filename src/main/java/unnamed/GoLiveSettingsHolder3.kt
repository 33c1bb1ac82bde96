/*
 * Only wraps a go-live settings repository, exposed as a public property.
 */
package unnamed

internal class GoLiveSettingsHolder3(val goLiveSettingsRepository: GoLiveSettingsRepository2)
