/*
 * Turns a live-stream response into a Single that sends an edited copy of the stored broadcast
 * JSON through the parent repository's doWithAuth, then maps that outcome with a
 * BroadcastToStreamMapper built from the original response.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson
import io.reactivex.Single

class BroadcastCreator(val parent: BroadcastResultMapper, private val broadcastJson: YtBroadcastJson) :
        Mapper<YtLiveStreamResponseJson, Single<YtLiveStreamResponseJson>> {

    /**
     * Only privacy status and title are replaced, both read from the parent's converter; the
     * status constant's name is lowercased, so a constant named PRIVATE is sent as private.
     */
    override fun apply(t: YtLiveStreamResponseJson): Single<YtLiveStreamResponseJson> =
            parent.repository.doWithAuth(YoutubeBroadcastUpdater(this, broadcastJson.copy(
                    status = broadcastJson.status.copy(
                            privacyStatus = parent.converter.status.name.lowercase()
                    ),
                    snippet = broadcastJson.snippet.copy(
                            title = parent.converter.title
                    )
            ))).map(BroadcastToStreamMapper(t))

}
