/*
 * Sends the broadcast JSON given at construction as an update to whichever broadcast id is passed
 * in. The part list names the resources the update covers.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import io.reactivex.Single

class YoutubeBroadcastUpdater(private val owner: BroadcastCreator, private val broadcastJson: YtBroadcastJson) : (String) -> Single<YtBroadcastJson> {

    override fun invoke(broadcastId: String): Single<YtBroadcastJson> {
        return owner.parent.repository.apiService.updateBroadcast(broadcastId, "id,snippet,status,contentDetails", broadcastJson)
    }
}
