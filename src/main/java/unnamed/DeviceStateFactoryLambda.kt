/*
 * Koin definition function that wraps the scope's FirmwareUpdateController in a new
 * CameraStateWrapper and ignores the definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope


internal object DeviceStateFactoryLambda : Function2<Scope, DefinitionParameters, CameraStateWrapper> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CameraStateWrapper {
        return CameraStateWrapper(scope.get(FirmwareUpdateController::class, null, null) as FirmwareUpdateController)
    }
}
