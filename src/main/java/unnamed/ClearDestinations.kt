/*
 * Bundles five destination holders so that one injected object gives access to all of them.
 */
package unnamed

class ClearDestinations(
    val clearFacebook: FacebookDestinationHolder,
    val clearYoutube: YoutubeDestinationHolder,
    val clearVimeo: VimeoDestinationHolder,
    val clearTwitch: UploadRetryDestinationHolder,
    val clearPeriscope: DestinationHolder,
)
