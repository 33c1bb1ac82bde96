/*
 * Holds a Facebook destination repository together with a go-live settings repository.
 */
package unnamed

class GoLiveDestinationHolder(val facebookDestinationRepository: FacebookDestinationRepository, val goLiveSettingsRepository: GoLiveSettingsRepository2)
