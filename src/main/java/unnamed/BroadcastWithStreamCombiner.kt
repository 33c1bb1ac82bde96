/*
 * Wraps a YouTube broadcast and a live stream into one YtBroadcastWithLiveStream as a stateless
 * two-argument function, without checking that the two belong together.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson

internal object BroadcastWithStreamCombiner :
    BiFunction<YtBroadcastJson, YtLiveStreamJson, YtBroadcastWithLiveStream> {
    override fun apply(broadcast: YtBroadcastJson, liveStream: YtLiveStreamJson): YtBroadcastWithLiveStream {
        return YtBroadcastWithLiveStream(broadcast, liveStream)
    }
}
