/*
 * Koin definition that wraps the scope's CameraSceneController in a new MulticamServiceHolder; the
 * definition parameters are not read.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MulticamServiceHolderFactory : Function2<Scope, DefinitionParameters, MulticamServiceHolder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MulticamServiceHolder =
        MulticamServiceHolder(scope.get(CameraSceneController::class, null, null))
}
