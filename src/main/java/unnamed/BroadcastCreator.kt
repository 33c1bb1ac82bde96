package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson
import io.reactivex.Single

class BroadcastCreator(private val parent: BroadcastResultMapper, private val broadcastJson: YtBroadcastJson) :
        Mapper<YtLiveStreamResponseJson, Single<YtBroadcastResponseJson>> {

    /**
     * The broadcast is copied with the privacy and title taken from the converter before the
     * update; the original broadcastJson is left unchanged.
     */
    override fun apply(t: YtLiveStreamResponseJson): Single<YtBroadcastResponseJson> =
            parent.requestHelper.fromCallable(YoutubeBroadcastUpdater(this, broadcastJson.copy(
                    status = broadcastJson.status.copy(
                            privacyStatus = parent.converter.privacy.toApiVisibility()
                    ),
                    snippet = broadcastJson.snippet.copy(
                            title = parent.converter.title
                    )
            ))).map(BroadcastToStreamMapper(t))

}
