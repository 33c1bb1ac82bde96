/*
 * Turns an input string into a broadcasts request on the repository's API service, with fixed
 * part, count and status arguments and the stored channelId; the Single emits the raw Retrofit
 * Response.
 */
package unnamed

import com.ralvalix.ce.golive.data.youtube.api.model.YtBroadcastsResponseJson
import io.reactivex.Single
import retrofit2.Response

class UpcomingVideosQuery(val repository: GoLiveYoutubeAuth, val channelId: String?) : Function1<String, Single<Response<YtBroadcastsResponseJson>>> {

    override fun invoke(input: String): Single<Response<YtBroadcastsResponseJson>> = repository.apiService.listBroadcasts(
        input, "id,snippet,status,contentDetails", 10,
        "all", "upcoming", channelId
    )
}
