/*
 * Builds a ConnectionSettingsUseCase from the scope's DispatcherProvider and
 * MevoSettingsRepository, resolved without qualifiers; the definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BridgeFactory2 : Function2<Scope, DefinitionParameters, ConnectionSettingsUseCase> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = ConnectionSettingsUseCase(
        p1.get(DispatcherProvider::class, null, null),
        p1.get(MevoSettingsRepository::class, null, null),
    )
}
