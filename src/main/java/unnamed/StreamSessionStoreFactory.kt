/*
 * Builds a StreamSessionStore from StreamSettings and CameraSceneController resolved in the Koin
 * scope, ignoring definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamSessionModule : (Scope, DefinitionParameters) -> StreamSessionStore {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamSessionStore =
      StreamSessionStore(
         scope.get(StreamSettings::class, null, null) as StreamSettings,
         scope.get(CameraSceneController::class, null, null) as CameraSceneController
      )
}
