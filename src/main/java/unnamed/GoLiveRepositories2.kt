/*
 * Bundles the go-live settings repository with the destination repository, so the two can be
 * passed as one dependency.
 */
package unnamed

class GoLiveRepositories2(
    val goLiveSettingsRepository: GoLiveSettingsRepository2,
    val youtubeDestinationRepository: DestinationRepository2,
)
