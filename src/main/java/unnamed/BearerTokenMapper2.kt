package unnamed

import io.reactivex.Single

/**
 * Looks up the Twitch stream key, sending the access token as a Bearer authorization header.
 */
class BearerTokenMapper2(private val owner: TwitchAuthRetry) :
    (String) -> Single<TwitchApiService.KeyResponse> {
    override fun invoke(accessToken: String): Single<TwitchApiService.KeyResponse> {
        return owner.twitchApiService.getStreamKey("Bearer $accessToken")
    }

}
