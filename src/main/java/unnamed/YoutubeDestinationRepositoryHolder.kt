package unnamed

import io.reactivex.Single

/**
 * Holds the DestinationRepository2 used for YouTube destinations.
 */
class YoutubeDestinationRepositoryHolder(
    val youtubeDestinationRepository: DestinationRepository2,
) {
    /**
     * The cached broadcast with this id; fails when the cache holds none (a new destination).
     */
    operator fun invoke(id: String): Single<LiveBroadcast> =
        youtubeDestinationRepository.getLocal().map { list -> list.first { it.id == id } }
}
