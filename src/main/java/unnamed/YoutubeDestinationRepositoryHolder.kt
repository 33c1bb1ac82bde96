package unnamed

/**
 * Holds the DestinationRepository2 used for YouTube destinations.
 */
class YoutubeDestinationRepositoryHolder(
    val youtubeDestinationRepository: DestinationRepository2,
)
