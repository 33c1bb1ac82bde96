package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson

class BroadcastToLiveStreamMapper(private val youtubeApi: GoLiveYoutubeAuth) : Mapper {

    override fun apply(broadcastWithLiveStream: Any): Any {
        val pair = broadcastWithLiveStream as YtBroadcastWithLiveStream
        val broadcast: YtBroadcastJson = pair.broadcast
        // The live stream may be null when the broadcast has no bound stream yet.
        val liveStream: YtLiveStreamJson? = pair.liveStream
        // The original pair is carried through so the mapped result keeps both values.
        return youtubeApi.doWithAuth(YouTubeBroadcastFetcher(youtubeApi, broadcast, liveStream))
            .map(BroadcastConstantMapper(pair))
    }

}
