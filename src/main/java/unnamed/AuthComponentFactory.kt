/*
 * Builds an AuthDependencies from seven objects fetched from the given scope by type and passed
 * positionally, so their order must follow the AuthDependencies constructor.
 */
package unnamed

object AuthComponentFactory: Function2<Scope, ParametersHolder, AuthDependencies> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthDependencies
    {
        return AuthDependencies(
                scope.get<VimeoAuthService>(),
                scope.get<PeriscopeService>(),
                scope.get<AuthConfigRepository>(),
                scope.get<TwitchAuthApi>(),
                scope.get<PeriscopeAuthApi>(),
                scope.get<ApiKeysProvider>(),
                scope.get<ApplicationRemoteConfig>()
        )
    }
}
