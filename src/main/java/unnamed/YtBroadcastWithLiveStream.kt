package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamJson

/**
 * A YouTube broadcast with the live stream it goes out through.
 */
data class YtBroadcastWithLiveStream(
    val broadcast: YtBroadcastJson,
    val liveStream: YtLiveStreamJson
)
