/*
 * Supplies a Koin definition that creates a MevoSettingsViewModel around the scope's
 * MevoSettingsRepository, ignoring the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DestinationViewModelFactory2 :
    (Scope, DefinitionParameters) -> MevoSettingsViewModel {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): MevoSettingsViewModel =
        MevoSettingsViewModel(p1.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository)
}
