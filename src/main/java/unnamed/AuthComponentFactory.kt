package unnamed

/**
 * Koin-style factory that resolves every auth dependency from the scope on each call;
 * parametersHolder is not used.
 */
object AuthComponentFactory: Function2<Scope, ParametersHolder, AuthDependencies> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthDependencies
    {
        return AuthDependencies(
                vimeoService = scope.get<VimeoAuthService>(),
                periscopeService = scope.get<PeriscopeService>(),
                repository = scope.get<AuthConfigRepository>(),
                twitchApi = scope.get<TwitchAuthApi>(),
                periscopeApi = scope.get<PeriscopeAuthApi>(),
                apiKeys = scope.get<ApiKeysProvider>(),
                remoteConfig = scope.get<ApplicationRemoteConfig>()
        )
    }
}
