/*
 * Converts a Mevo client model into the app's MevoCamera value. Most fields are copied directly,
 * with null strings replaced by empty ones, while studio state, connection mode and signal level
 * are derived from raw fields.
 */
package unnamed

import com.bridalio.mevo.client.model.BaseAddress
import com.bridalio.mevo.client.model.Mevo

class BrowserPagesMapper : Converter<Mevo, MevoCamera> {
    override fun convert(source: Mevo): MevoCamera {
        return MevoCamera(
            id = source.serialNumber.orEmpty(),
            name = source.name.orEmpty(),
            isPasswordProtected = source.isPasswordProtected,
            batteryLevel = source.batteryLevel.toInt(),
            firmwareVersion = source.firmwareVersion.orEmpty(),
            baseAddress = BaseAddress(
                source.baseAddress.port,
                source.baseAddress.address,
                source.baseAddress.networkIntf
            ),
            isBusy = source.isBusy,
            isNdiMode = source.isNdiMode,
            isOnAir = source.isStreaming,
            inActionState = source.isRecording,
            isUsbWebcamMode = source.isUsbWebcamModeEnabled,
            isWifiWebcamMode = source.isWifiWebcamModeEnabled,
            isStudioModeEnable = when (Mevo.StudioMode.get(source.studioMode)) {
                // Only these three studio states count as enabled, and any other value returned by
                // StudioMode.get gives false.
                Mevo.StudioMode.CONNECTED,
                Mevo.StudioMode.ON_AIR,
                Mevo.StudioMode.PREVIEW -> true
                else -> false
            },
            cameraMode = when {
                // The checks run in this order, so a camera reporting both Ethernet and a Wi-Fi
                // station link maps to ETHERNET, and LTE wins over AP.
                source.connection.hasEthernet() -> CameraMode.ETHERNET
                source.connection.hasLte() -> CameraMode.LTE
                source.connection.hasAp() -> CameraMode.AP
                // Station mode counts only with a known SSID, so a null or empty wifiSsid gives
                // NONE instead of STA.
                source.connection.hasSta() -> if (source.wifiSsid.isNullOrEmpty()) {
                    CameraMode.NONE
                } else {
                    CameraMode.STA
                }
                else -> CameraMode.NONE
            },
            isFoundByBonjour = source.isFoundByBonjour,
            isFoundByBle = source.isFoundByBle,
            fastBle = source.fastBle,
            bleMacAddress = source.macAddress.orEmpty(),
            wifiSsid = source.wifiSsid,
            signal = when (source.wifiSignal) {
                // A raw Wi-Fi signal of 2 maps to MID and 3 to FULL. Every other value, including
                // 0, 1 or 4, maps to LOW.
                2 -> BatteryLevel.MID
                3 -> BatteryLevel.FULL
                else -> BatteryLevel.LOW
            }
        )
    }
}
