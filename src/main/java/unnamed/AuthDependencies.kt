/*
 * Groups the auth API services, the auth config repository, API keys and remote config as
 * read-only constructor properties.
 */
package unnamed

class AuthDependencies(
	val vimeoAuthApiService: VimeoAuthService,
	val youtubeAuthApiService: PeriscopeService,
	val repository: AuthConfigRepository,
	val twitchAuthApiService: TwitchAuthApi,
	val periscopeAuthApiService: PeriscopeAuthApi,
    val apiKeysProvider: ApiKeysProvider,
	val applicationRemoteConfig: ApplicationRemoteConfig
)
