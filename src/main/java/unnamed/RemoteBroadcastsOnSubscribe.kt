package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Loads the channel's YouTube broadcasts for CachedRemoteRepository: the active ones first, then the
 * upcoming ones, page by page. Each loaded page is emitted as a Success (hasMore while another page
 * follows); an error answer is emitted as it is and ends the load.
 */
class RemoteBroadcastsOnSubscribe(
    val repository: CachedRemoteRepository
) : ObservableOnSubscribe<Resource<List<LiveBroadcast>, SealedStateTypes>> {

    override fun subscribe(emitter: ObservableEmitter<Resource<List<LiveBroadcast>, SealedStateTypes>>) {
        for (upcoming in listOf(false, true)) {
            var pageToken: String? = null
            do {
                val page = repository.apiController.getBroadcasts(upcoming, pageToken).blockingGet()
                if (emitter.isDisposed) return
                when (page) {
                    is Resource.Success -> {
                        pageToken = page.data.nextPageToken
                        emitter.onNext(Resource.Success(page.data.items.map { it.toLiveBroadcast() }, pageToken != null))
                    }
                    is Resource.Error -> {
                        emitter.onNext(page)
                        emitter.onComplete()
                        return
                    }
                    is Resource.Loading -> pageToken = null
                }
            } while (pageToken != null)
        }
        emitter.onComplete()
    }

    // As ModelMappersKt's toDomainLiveBroadcast (that file is not in the build): privacy other than
    // public/unlisted is private; ready when not complete and a stream is bound.
    private fun YtBroadcastJson.toLiveBroadcast() = LiveBroadcast(
        id = id,
        title = snippet.title,
        status = when (status.privacyStatus) {
            "public" -> Visibility.PUBLIC
            "unlisted" -> Visibility.UNLISTED
            else -> Visibility.PRIVATE
        },
        thumbnailUrl = snippet.thumbnails.medium.url,
        ready = isActive,
        scheduledStartTime = snippet.scheduledStartTime
    )
}
