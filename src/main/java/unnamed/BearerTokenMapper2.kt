/*
 * Turns an access token into a Twitch users request, sending it as a Bearer authorization value
 * through the owner's API service.
 */
package unnamed

import io.reactivex.Single
import com.ralvalix.ce.golive.data.twitch.api.model.TwitchDataJson
import retrofit2.Response

class BearerTokenMapper2(private val owner: TwitchAuthRetry) :
    (String) -> Single<Response<TwitchDataJson>> {
    override fun invoke(accessToken: String): Single<Response<TwitchDataJson>> {
        return owner.twitchApiService.getUsers("Bearer $accessToken")
    }

}
