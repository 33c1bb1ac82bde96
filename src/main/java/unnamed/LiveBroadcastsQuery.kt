/*
 * Fetches one page of broadcasts. Each call with a page token asks the auth holder's
 * apiService.listBroadcasts for that page, passing a fixed field list, a count of 10, fixed filter
 * strings and the stored channelId, which may be null.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastsResponseJson
import io.reactivex.Single
import retrofit2.Response

class LiveBroadcastsQuery(private val repository: GoLiveYoutubeAuth, private val channelId: String?) : Function1<String, Single<Response<YtBroadcastsResponseJson>>> {
    override fun invoke(nextPageToken: String): Single<Response<YtBroadcastsResponseJson>> {
        return repository.apiService.listBroadcasts(
            nextPageToken,
            "id,snippet,status,contentDetails",
            10,
            "all",
            "active",
            channelId
        )
    }
}
