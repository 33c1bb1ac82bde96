/*
 * Applies developer settings each time it is called, pushing both debug-drawing switches to the
 * mixer and the connection limit to the multi-camera controller.
 */
package unnamed

import kotlin.Unit

class DevSettingsFunction(
    private val cameraQualityHandler: CameraSceneController
) : Function1<DevSettings, Unit> {

    override fun invoke(devSettings: DevSettings) {
        cameraQualityHandler.multicamMixer.drawDebugInfoToPgmFrame(devSettings.drawDebugInfoToPgmFrame)
        cameraQualityHandler.multicamMixer.drawAllScenesToPgmFrame(devSettings.drawAllScenesToPgmFrame)
        cameraQualityHandler.multiCameraController.connectionLimit =
            devSettings.maxConnectedMevoLimit
    }
}
