package unnamed

class LiveBroadcastsQuery(private val repository: GoLiveYoutubeAuth, private val channelId: String) : Function1<String, Any?> {
    override fun invoke(nextPageToken: String): Any? {
        // Requests ten broadcasts per page with the given parts, filtered to all statuses and
        // active state, for this channel.
        return repository.apiService.fetchLiveBroadcasts(
            nextPageToken,
            "id,snippet,status,contentDetails",
            10,
            "all",
            "active",
            channelId
        )
    }
}
