/*
 * Bundles the go-live settings repository and a thumbnail generator into one holder.
 */
package unnamed

class GoLiveRepositories3(
    val goLiveSettingsRepository: GoLiveSettingsRepository2,
    val vimeoDestinationRepository: ThumbnailGenerator

) {

}
