package unnamed

import com.ralvalix.multicam.auth.data.api.twitch.TwitchAccessTokenJson

class TokenRefreshMapper<T, R>(
    private val source: AuthDependencies
) : Mapper<Any, Any> {
    /**
     * The input is cast to TwitchAccessTokenJson, and the new tokens are saved before
     * RefreshTokenMapper is applied.
     */
    override fun apply(it: Any): Any =
        (it as TwitchAccessTokenJson).let { json ->
            source.tokenStorage.save(
                TwitchAuthConfig(json.accessToken, json.refreshToken)
            ).q(RefreshTokenMapper(json))
        }
}
