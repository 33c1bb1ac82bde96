/*
 * Binds a broadcast body so that invoking with an id calls the owner's apiService.createBroadcast
 * with that id and a fixed comma-separated list of the id, snippet, status and contentDetails
 * parts.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastJson
import com.ralvalix.ce.golive.data.youtube.api.model.request.YtBroadcastBody
import io.reactivex.Single

class YtBroadcastUpdateCall(private val owner: GoLiveYoutubeAuth,
                            private val body: YtBroadcastBody) : (String) -> Single<YtBroadcastJson> {
    override fun invoke(id: String): Single<YtBroadcastJson> {
        return owner.apiService.createBroadcast(id,
            "id,snippet,status,contentDetails",
            body)
    }

}
