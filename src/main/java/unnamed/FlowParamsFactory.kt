/*
 * Builds a DevCameraSettings from three collaborators resolved by class from the Koin scope, with
 * no qualifier: DevSettingsSource, DevFeatureToggles and CameraSceneController. The definition
 * parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlowParamsFactory {
    val instance: (Scope, DefinitionParameters) -> DevCameraSettings = { koinScope, params ->
        DevCameraSettings(
            devSettings = koinScope.get(DevSettingsSource::class, null, null) as DevSettingsSource,
            devFeatureToggles = koinScope.get(DevFeatureToggles::class, null, null) as DevFeatureToggles,
            cameraSceneController = koinScope.get(CameraSceneController::class, null, null) as CameraSceneController
        )
    }
}
