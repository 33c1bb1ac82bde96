/*
 * Supplies a Koin definition that creates an AudioVolumeDependencies holding the scope's
 * PreferencesStore; the definition parameters are not used.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileViewModelFactory :
    (Scope, DefinitionParameters) -> AudioVolumeDependencies {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): AudioVolumeDependencies {
        return AudioVolumeDependencies(
            p1.get(PreferencesStore::class, null, null) as PreferencesStore
        )
    }
}
