/*
 * Koin definition: each invoke builds a MultiCameraControllerHolder from one dependency that Koin
 * resolves by type.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KoinDependencyFactory : (Scope, DefinitionParameters) -> MultiCameraControllerHolder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MultiCameraControllerHolder(scope.get())
}
