/*
 * Prefixes the given auth key with "OAuth " and requests the channel with that header value.
 */
package unnamed

import com.bridalio.mevo.twitch.model.TwitchChannelJson
import io.reactivex.Single

class AuthHeaderMapper(private val service: TwitchAuthRetry) : (String) -> Single<TwitchChannelJson> {
    override fun invoke(authKey: String) = service.twitchApiService.getChannel("OAuth $authKey")
}
