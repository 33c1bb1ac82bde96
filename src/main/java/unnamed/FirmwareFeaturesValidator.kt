package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FirmwareFeaturesValidator(connector: CameraConnector) :
    FunctionReferenceImpl(
        1,
        connector,
        CameraConnector::class.java,
        "checkFwFeaturesOrThrow",
        "checkFwFeaturesOrThrow(Lcom/ralvalix/cameraman/command/ResponseGetSettings;)V",
        0
    ), Function1<SettingsMapResponse, Unit> {

    /**
     * Fails the connection step unless the "features" list from settings reports compositing
     * support.
     */
    override fun invoke(settings: SettingsMapResponse) {
        val list = settings.getList("features")
        if (!FirmwareFeature.COMPOSITING.hasFeature(list)) {
            // Throws a shared instance rather than a new exception.
            throw ConnectionStepFailed.CheckFwFeatures.instance
        }
    }

}
