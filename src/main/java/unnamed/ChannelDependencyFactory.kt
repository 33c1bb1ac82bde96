/*
 * Koin definition that builds a SettingsParamsUseCase from two dependencies resolved by type from
 * the scope; the definition parameters are unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object ChannelDependencyFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, SettingsParamsUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): SettingsParamsUseCase {
        return SettingsParamsUseCase(scope.get(), scope.get())
    }
}
