/*
 * Supplies a Koin definition that creates a StreamSettingsViewModel from the scope's
 * StreamSettingsRepository, resolved by class with no qualifier.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamSettingsViewModelFactory :
    (Scope, DefinitionParameters) -> StreamSettingsViewModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StreamSettingsViewModel {
        return StreamSettingsViewModel(
            p1.get(StreamSettingsRepository::class, null, null) as StreamSettingsRepository
        )
    }
}
