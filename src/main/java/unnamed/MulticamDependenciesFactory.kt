/*
 * Builds YoutubeAuthDependencies for Koin, taking the API service, remote config and auth config
 * repository from the scope.
 */
package unnamed

object MulticamDependenciesFactory : (KoinScope, ParametersHolder) -> YoutubeAuthDependencies {
    override fun invoke(scope: KoinScope, params: ParametersHolder): YoutubeAuthDependencies =
        YoutubeAuthDependencies(
            youtubeAuthApiService = scope.get(),
            remoteConfig = scope.get(),
            authConfigRepository = scope.get()
        )
}
