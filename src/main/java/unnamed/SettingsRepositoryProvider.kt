/*
 * Koin factory that wraps the scope's GoLiveSettingsRepository2 in a GoLiveSettingsHolder; nothing
 * from the definition parameters is used.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object SettingsRepositoryProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, GoLiveSettingsHolder> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = GoLiveSettingsHolder(p1.get(GoLiveSettingsRepository2::class, null, null) as GoLiveSettingsRepository2)
}
