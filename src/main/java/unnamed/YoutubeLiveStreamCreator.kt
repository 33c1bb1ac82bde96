/*
 * Given an auth token, creates a live stream through the service's API with the fixed body,
 * requesting the id, snippet, cdn and status parts.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtLiveStreamBody
import io.reactivex.Single

class YoutubeLiveStreamCreator(
    private val service: GoLiveYoutubeAuth,
    private val body: YtLiveStreamBody,
) : (String) -> Single<YtLiveStreamJson> {
    override fun invoke(token: String) =
        service.apiService.createLiveStream(
            authHeader = token,
            part = "id,snippet,cdn,status",
            body = body
        )
}
