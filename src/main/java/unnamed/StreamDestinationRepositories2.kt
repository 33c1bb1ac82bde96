/*
 * Chooses, for each GoLivePlatform, the repository that supplies that platform's stored
 * destinations. It widens each result to a list of NumericLabel. Each branch passes the
 * repository's Single through with only the element type changed, so errors reach the caller as
 * they are. Any other platform gives an empty list at once.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Single

class StreamDestinationRepositories2(
        val facebookDestinationRepository: FacebookDestinationRepository,
        val rtmpDestinationRepository: GoLiveService,
        val youtubeDestinationRepository: DestinationRepository2,
        val vimeoDestinationRepository: ThumbnailGenerator,
        val twitchDestinationRepository: UploadRetryPolicy,
        val periscopeDestinationRepository: UploadSource
) {

    /**
     * The destinations the platform's screen lists (the cached remote lists, the stored RTMP and
     * Facebook ones); platforms without destinations give an empty list.
     */
    fun getDestinationsForPlatform(platform: GoLivePlatform): Single<List<NumericLabel>> = when (platform) {
        // The explicit type argument fixes the result type of the when. The identity map only
        // upcasts the list.
        GoLivePlatform.FACEBOOK -> facebookDestinationRepository.getAllDestinations().map<List<NumericLabel>> { it }
        // The remaining branches rely on that declared type, so their identity maps also just
        // widen the element type.
        GoLivePlatform.RTMP -> rtmpDestinationRepository.getAll().map { it }
        GoLivePlatform.YOUTUBE -> youtubeDestinationRepository.getLocal().map { it }
        GoLivePlatform.VIMEO -> vimeoDestinationRepository.loadAll().map { it }
        GoLivePlatform.TWITCH -> twitchDestinationRepository.getLocal().map { it }
        GoLivePlatform.PERISCOPE -> periscopeDestinationRepository.getLocal().map { it }
        else -> Single.just(emptyList())
    }
}
