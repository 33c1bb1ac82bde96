package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.request.YtBroadcastBody
import io.reactivex.Single

/**
 * Deferred broadcast update; the broadcast id is supplied when invoked.
 */
class YtBroadcastUpdateCall(private val owner: GoLiveYoutubeAuth,
                            private val body: YtBroadcastBody) : (String) -> Single<*> {
    override fun invoke(id: String): Single<*> {
        // The part list names the resource sections the update sends and returns.
        return owner.apiService.updateBroadcast(id,
            "id,snippet,status,contentDetails",
            body)
    }

}
