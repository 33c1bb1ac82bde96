/*
 * Koin definition building a CachedRemoteRepository around a single dependency resolved by type
 * from the scope, ignoring the parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object GoLiveRepositoryFactory2 : Function2<org.koin.core.scope.Scope, DefinitionParameters, CachedRemoteRepository> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): CachedRemoteRepository {
        return CachedRemoteRepository(scope.get())
    }
}
