/*
 * Takes a broadcast paired with its bound live stream and runs a YouTubeBroadcastFetcher for both
 * through the YouTube auth wrapper's doWithAuth. The result is then mapped by a
 * BroadcastConstantMapper built from the original pair, so the output is again a Single of the
 * paired type.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson
import io.reactivex.Single

class BroadcastToLiveStreamMapper(private val youtubeApi: GoLiveYoutubeAuth) : Mapper<YtBroadcastWithLiveStream, Single<YtBroadcastWithLiveStream>> {

    override fun apply(broadcastWithLiveStream: YtBroadcastWithLiveStream): Single<YtBroadcastWithLiveStream> {
        val pair = broadcastWithLiveStream
        val broadcast: YtBroadcastJson = pair.broadcast
        // The live stream the broadcast is bound to.
        val liveStream: YtLiveStreamJson = pair.liveStream
        return youtubeApi.doWithAuth(YouTubeBroadcastFetcher(youtubeApi, broadcast, liveStream))
            .map(BroadcastConstantMapper(pair))
    }

}
