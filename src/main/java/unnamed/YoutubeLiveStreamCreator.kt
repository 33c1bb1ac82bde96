package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.request.YtLiveStreamBody

class YoutubeLiveStreamCreator(
    private val service: YoutubeApiController,
    private val body: YtLiveStreamBody,
) : (String) -> Any {
    /**
     * The part list sets which sections of the live stream the YouTube API returns.
     */
    override fun invoke(token: String) =
        service.apiService.createLiveStream(
            accessToken = token,
            part = "id,snippet,cdn,status",
            body = body
        )
}
