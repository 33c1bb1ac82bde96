package unnamed

/**
 * Holds one repository per streaming destination; the declared types of several properties differ
 * from what their names suggest.
 */
class StreamDestinationRepositories2(
        val facebookDestinationRepository: FacebookDestinationRepository,
        val rtmpDestinationRepository: GoLiveService,
        val youtubeDestinationRepository: DestinationRepository2,
        val vimeoDestinationRepository: ThumbnailGenerator,
        val twitchDestinationRepository: UploadRetryPolicy,
        val periscopeDestinationRepository: UploadSource
)
