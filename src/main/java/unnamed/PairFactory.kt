/*
 * Builds a DestinationRepository3 whose api controller and local DAO data source are both resolved
 * by class from the Koin scope; the definition parameters are unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PairFactory {
    val instance: (Scope, DefinitionParameters) -> DestinationRepository3 = { koinScope, params ->
        DestinationRepository3(
            apiController = koinScope.get(PeriscopeApiController::class, null, null) as PeriscopeApiController,
            localDataSource = koinScope.get(PeriscopeDestinationDao::class, null, null) as PeriscopeDestinationDao
        )
    }
}
