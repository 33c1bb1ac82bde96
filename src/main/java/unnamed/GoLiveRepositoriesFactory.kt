/*
 * Koin definition that builds GoLiveRepositories from the scope's GoLiveService and
 * GoLiveSettingsRepository2, both resolved with no qualifier or parameters; the passed parameters
 * are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GoLiveRepositoriesFactory : Function2<Scope, DefinitionParameters, GoLiveRepositories> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GoLiveRepositories =
        GoLiveRepositories(
            scope.get(GoLiveService::class, null, null),
            scope.get(GoLiveSettingsRepository2::class, null, null)
        )
}
