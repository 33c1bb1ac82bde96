package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import io.reactivex.Single

/**
 * Binds the broadcast to its live stream; the authorization header is supplied when invoked.
 */
class YouTubeBroadcastFetcher(
    private val youtubeApi: GoLiveYoutubeAuth,
    private val broadcast: YtBroadcastJson,
    private val liveStream: YtLiveStreamJson
) : (String) -> Single<YtBroadcastJson> {
    override fun invoke(authHeader: String): Single<YtBroadcastJson> =
        youtubeApi.apiService.bindBroadcast(authHeader, broadcast.id, liveStream.id, "id,snippet,status,contentDetails")
}
