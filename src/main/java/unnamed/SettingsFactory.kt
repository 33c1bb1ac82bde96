/*
 * Koin definition factory that wraps the scope's CameraSceneController in a MulticamServiceHolder3
 * and does not use definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsFactory : Function2<Scope, DefinitionParameters, MulticamServiceHolder3> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MulticamServiceHolder3 {
        return MulticamServiceHolder3(
            multicamServiceController = scope.get(CameraSceneController::class, null, null)
        )
    }
}
