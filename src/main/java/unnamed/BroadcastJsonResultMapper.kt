package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson

/**
 * Pairs the broadcast with the live stream bound to it (the first one the lookup returns).
 */
class BroadcastJsonResultMapper(private val broadcast: YtBroadcastJson) :
    Mapper<YtLiveStreamResponseJson, YtBroadcastWithLiveStream> {
    override fun apply(response: YtLiveStreamResponseJson) =
        YtBroadcastWithLiveStream(broadcast, response.items.first())
}
