/*
 * Builds a GoLiveAuthRepository from the auth API and AuthConfigRepository resolved in the scope.
 * The parameters are not read.
 */
package unnamed

object PeriscopeRepositoryFactory : (KoinScope, ParametersHolder) -> GoLiveAuthRepository {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder,
    ) = GoLiveAuthRepository(
        scope.get(PeriscopeAuthApi::class,null ,null),
        scope.get(AuthConfigRepository::class ,null ,null)
    )

}
