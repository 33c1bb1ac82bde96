package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson

class YoutubeBroadcastQuery(val source : BroadcastResultMapper, val broadcast : YtBroadcastJson) : Function1<String, Any> {
    /**
     * The part list asks for id, snippet, cdn and status, and the query is scoped to the
     * broadcast's bound stream id.
     */
    override fun invoke(id: String) = source.repository.apiController.list(
        id,
        "id,snippet,cdn,status",
        broadcast.contentDetails.boundStreamId
    )
}
