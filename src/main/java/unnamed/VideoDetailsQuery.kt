package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import io.reactivex.Single

/**
 * Deferred move of a broadcast to the next lifecycle status; the auth header is supplied when
 * invoked.
 */
class VideoDetailsQuery(
    private val owner: GoLiveYoutubeAuth,
    private val broadcastId: String,
    private val broadcastStatus: String
) : (String) -> Single<YtBroadcastJson> {
    override fun invoke(authHeader: String): Single<YtBroadcastJson> =
        owner.apiService.transitionBroadcast(authHeader, broadcastId, broadcastStatus, "id,snippet,status,contentDetails")
}
