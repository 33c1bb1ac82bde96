/*
 * Creates a TwitchAuthRepository from two scope lookups; TwitchAuthRetry uses it to refresh access
 * tokens.
 */
package unnamed

class RefreshTwitchAuthConfigFactory() : (KoinScope, ParametersHolder) -> TwitchAuthRepository {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): TwitchAuthRepository {
        return TwitchAuthRepository(scope.get(null, null), scope.get(null, null))
    }
}
