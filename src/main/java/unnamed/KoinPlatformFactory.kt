/*
 * Builds a ProductionRepositoryPair from the dispatcher provider and the settings repository
 * resolved by class from the Koin scope, each without a qualifier; the definition parameters are
 * ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KoinPlatformFactory {
    val instance: (Scope, DefinitionParameters) -> ProductionRepositoryPair = { koinScope, params ->
        ProductionRepositoryPair(
            coroutineDispatcherProvider = koinScope.get(CoroutineDispatcherProvider::class, null, null) as CoroutineDispatcherProvider,
            mevoSettingsRepository = koinScope.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
        )
    }
}
