package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson

class YoutubeBroadcastUpdater(private val owner: BroadcastCreator, private val broadcastJson: YtBroadcastJson) : (String) -> Any? {

    override fun invoke(broadcastId: String): Any? {
        // The part list names which resources are updated and returned.
        return owner.repository.client.service.updateBroadcast(broadcastId, "id,snippet,status,contentDetails", broadcastJson)
    }
}
