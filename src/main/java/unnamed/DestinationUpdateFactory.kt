/*
 * Koin definition creating a SettingsAdjuster from two scope-resolved dependencies; the definition
 * parameters are not read.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object DestinationUpdateFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, SettingsAdjuster> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): SettingsAdjuster {
        return SettingsAdjuster(scope.get(), scope.get())
    }
}
