/*
 * Refreshes the stored Twitch tokens by reading the saved Twitch auth config and sending its
 * refresh token with the client credentials to the Twitch auth API. It then saves the returned
 * access and refresh tokens and emits the new config. A failure while loading, requesting or
 * saving ends the Single with that error.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.auth.data.api.twitch.TwitchAccessTokenJson
import io.reactivex.Single

class TwitchAuthRepository(
    private val twitchAuthApiService: TwitchAuthApi,
    private val repository: AuthConfigRepository
) {

    fun refreshAccessToken(): Single<TwitchAuthConfig> {
        return repository.getAuthConfig(GoLivePlatform.TWITCH)
            .map(AuthConfigCaster)
            .flatMap { config ->
                twitchAuthApiService.refreshAccessToken(
                    config.refreshToken,
                    "YOUR_TWITCH_CLIENT_ID",
                    "YOUR_TWITCH_CLIENT_SECRET"
                )
            }.flatMap { json: TwitchAccessTokenJson ->
                val config = TwitchAuthConfig(
                    json.accessToken,
                    json.refreshToken
                )
                // The new config is emitted only after the save completes.
                repository.saveAuthConfig(config).toSingleDefault(config)
            }
    }

    /**
     * Throws ClassCastException if the config stored for Twitch is another AuthConfig type, which
     * fails the Single.
     */
    private object AuthConfigCaster : Mapper<AuthConfig, TwitchAuthConfig> {
        override fun apply(config: AuthConfig): TwitchAuthConfig {
            return config as TwitchAuthConfig
        }
    }

}
