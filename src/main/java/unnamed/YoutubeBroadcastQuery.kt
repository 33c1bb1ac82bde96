/*
 * Given an id, fetches live streams through the mapper repository's apiService, requesting the id,
 * snippet, cdn and status parts for the broadcast's boundStreamId.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.YtLiveStreamResponseJson
import io.reactivex.Single

class YoutubeBroadcastQuery(val source : BroadcastResultMapper, val broadcast : YtBroadcastJson) : Function1<String, Single<YtLiveStreamResponseJson>> {
    override fun invoke(id: String) = source.repository.apiService.getLiveStreams(
        id,
        "id,snippet,cdn,status",
        broadcast.contentDetails.boundStreamId
    )
}
