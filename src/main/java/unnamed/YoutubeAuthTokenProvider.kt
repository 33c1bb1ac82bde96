/*
 * Refreshes the stored YouTube credentials. It loads the saved config and calls the token endpoint
 * with its refresh token and the client id and secret. It maps the response with
 * YoutubeTokenMapper2 using the old config, then saves the result and emits it through
 * AuthConfigMapper.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

import io.reactivex.Single

class YoutubeAuthTokenProvider(
    private val youtubeAuthApiService: PeriscopeService,
    private val repository: AuthConfigRepository,
    private val apiKeysProvider: ApiKeysProvider,
    private val remoteConfig: ApplicationRemoteConfig
)  {

    fun getAuthConfig() : Single<YoutubeAuthConfig> {
        // The stored YOUTUBE config must be a YoutubeAuthConfig, or the cast fails the Single.
        return repository.getAuthConfig(GoLivePlatform.YOUTUBE).map { it as YoutubeAuthConfig }
            .flatMap { oldAuthConfig ->
                youtubeAuthApiService.refreshAccessToken(
                    grantType = "refresh_token",
                    refreshToken = oldAuthConfig.refreshToken,
                    clientId = apiKeysProvider.clientId(),
                    clientSecret = apiKeysProvider.clientSecret()
                ).map(YoutubeTokenMapper2(this, oldAuthConfig))
            }.flatMap {
                // The refreshed config is emitted only after the save completes.
                repository.saveAuthConfig(it).toSingle(AuthConfigMapper(it))
            }
    }
}
