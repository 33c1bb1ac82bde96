/*
 * An immutable value. BrowserPagesMapper's convert is one source of it, and its id fulfils the
 * BrowserPage property.
 */
package unnamed

import com.bridalio.mevo.client.model.BaseAddress

/**
 * A camera as the camera list shows it: identity, network address, modes and discovery flags.
 */
data class MevoCamera(
    override val id: String,
    val name: String,
    val isPasswordProtected: Boolean,
    val batteryLevel: Int,
    val firmwareVersion: String,
    val baseAddress: BaseAddress,
    val isBusy: Boolean,
    val isNdiMode: Boolean,
    val isOnAir: Boolean,
    val inActionState: Boolean,
    val isUsbWebcamMode: Boolean,
    val isWifiWebcamMode: Boolean,
    val isStudioModeEnable: Boolean,
    val cameraMode: CameraMode,
    val isFoundByBonjour: Boolean,
    val isFoundByBle: Boolean,
    val fastBle: Boolean,
    val bleMacAddress: String,
    val wifiSsid: String?,
    val signal: BatteryLevel
) : BrowserPage {
    /**
     * Computed from id on every read rather than stored, so equals, hashCode and copy ignore it.
     */
    val generation: Generation
        get() = Generation.of(id)
}
