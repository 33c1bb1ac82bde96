/*
 * Koin definition that builds a new ConfigStore on every call, ignoring scope and parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultStateFactory : (Scope, DefinitionParameters) -> ConfigStore {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ConfigStore {
        return ConfigStore()
    }
}
