package unnamed

import com.ralvalix.multicam.auth.data.api.twitch.TwitchAccessTokenJson
import io.reactivex.Single

class TokenRefreshMapper(
    private val source: AuthDependencies
) : Mapper<TwitchAccessTokenJson, Single<TwitchAccessTokenJson>> {
    /**
     * The new tokens are saved before the token response is passed on.
     */
    override fun apply(it: TwitchAccessTokenJson): Single<TwitchAccessTokenJson> =
        it.let { json ->
            source.repository.saveAuthConfig(
                TwitchAuthConfig(json.accessToken, json.refreshToken)
            ).toSingleDefault(json)
        }
}
