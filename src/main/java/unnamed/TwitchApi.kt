/*
 * Retrofit endpoint declarations whose requests each pass the caller's Authorization header value
 * unchanged. getIngests and getChannel emit only the parsed body, while getUsers wraps it in
 * Response so callers can read the status code and headers.
 */
package unnamed

import com.bridalio.mevo.twitch.model.TwitchChannelJson
import com.bridalio.mevo.twitch.model.TwitchIngestsJson
import com.ralvalix.ce.golive.data.twitch.api.model.TwitchDataJson
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET as dd6
import retrofit2.http.Header as gd6

interface TwitchApi {

    @dd6("kraken/ingests")
    fun getIngests(@gd6("Authorization") authHeader: String): Single<TwitchIngestsJson>

    @dd6("kraken/channel")
    fun getChannel(@gd6("Authorization") authHeader: String): Single<TwitchChannelJson>

    @dd6("helix/users")
    fun getUsers(@gd6("Authorization") authHeader: String): Single<Response<TwitchDataJson>>
}
