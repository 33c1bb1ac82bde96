/*
 * Builds a MultiCameraControllerHolder2 around the CameraManager resolved from the Koin scope; the
 * definition parameters are not used.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OperatorFactory : Function2<Scope, DefinitionParameters, MultiCameraControllerHolder2> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ) = MultiCameraControllerHolder2(
        p1.get(CameraManager::class, null, null)
    )
}
