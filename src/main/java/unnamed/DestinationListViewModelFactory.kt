/*
 * Supplies a Koin definition that creates an UpdateMevoSettingsUseCase from the scope's
 * DispatcherProvider and MevoSettingsRepository, each resolved by class with no qualifier,
 * ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DestinationListViewModelFactory :
    (Scope, DefinitionParameters) -> UpdateMevoSettingsUseCase {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): UpdateMevoSettingsUseCase {
        return UpdateMevoSettingsUseCase(
            p1.get(DispatcherProvider::class, null, null) as DispatcherProvider,
            p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository
        )
    }
}
