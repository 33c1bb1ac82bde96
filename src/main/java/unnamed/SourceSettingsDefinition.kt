/*
 * Koin definition building ObserveCropSettingsUseCase from one scope-resolved dependency;
 * parameters ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sourceSettingsDefinition: Function2<Scope, DefinitionParameters, *> = { scope, _ ->
    ObserveCropSettingsUseCase(scope.get())
}
