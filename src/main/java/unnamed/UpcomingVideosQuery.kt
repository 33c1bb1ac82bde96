package unnamed

class UpcomingVideosQuery(val repository: GoLiveYoutubeAuth, val channelId: String) : Function1<String, Any?> {

    /**
     * Requests up to 10 upcoming broadcasts of any type for the channel; input is passed first,
     * unchanged.
     */
    override fun invoke(input: String): Any? = repository.apiService.getUpcomingVideos(
        input, "id,snippet,status,contentDetails", 10,
        "all", "upcoming", channelId
    )
}
