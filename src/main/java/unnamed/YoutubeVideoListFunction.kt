package unnamed

/**
 * Given an access token, requests live streams for videoId with id, snippet, cdn and status parts.
 */
class YoutubeVideoListFunction(
    val youTubeService: YoutubeAuthService,
    val videoId: String
) : (String) -> Any? {

    override fun invoke(accessToken: String): Any? =
        youTubeService.apiService.getLiveStreams(
            accessToken,
            "id,snippet,cdn,status",
            videoId
        )
}
