/*
 * Connection-step check that reads the "features" list from a settings response as longs and
 * throws CheckFwFeatures unless compositing is among them.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed

class FirmwareFeaturesValidator(connector: CameraConnector) : (SettingsMapResponse) -> Unit {

    override fun invoke(settings: SettingsMapResponse) {
        val list = settings.getList<Number>("features").map { it.toLong() }
        if (!FirmwareFeature.COMPOSITING.hasFeature(list)) {
            throw ConnectionStepFailed.CheckFwFeatures
        }
    }

}
