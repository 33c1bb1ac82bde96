/*
 * Creates a SocialAppConfig whose only input is the ApplicationRemoteConfig taken from the scope.
 */
package unnamed

object SocialAppConfigFactory : Function2<Scope, ParametersHolder, SocialAppConfig> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocialAppConfig {
        return SocialAppConfig(
                remoteConfig = scope.get<ApplicationRemoteConfig>()
        )
    }
}
