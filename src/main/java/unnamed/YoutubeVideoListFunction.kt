/*
 * Given an access token, requests live streams for the videoId fixed at construction, asking for
 * the id, snippet, cdn and status parts.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson
import io.reactivex.Single

class YoutubeVideoListFunction(
    val youTubeService: GoLiveYoutubeAuth,
    val videoId: String
) : (String) -> Single<YtLiveStreamResponseJson> {

    override fun invoke(accessToken: String): Single<YtLiveStreamResponseJson> =
        youTubeService.apiService.getLiveStreams(
            accessToken,
            "id,snippet,cdn,status",
            videoId
        )
}
