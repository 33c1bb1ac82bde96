/*
 * Marks the camera whose serial number comes in the settings response as CONNECTED and stores its
 * settings on it. It then republishes the whole camera map through camerasSubject.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse
import unnamed.CameraManager.ConnectionState

class CameraConnectedHandler(private val receiver: CameraManager) : (CameraConnectionSettings) -> Unit {
    override fun invoke(settings: CameraConnectionSettings) {
        Logger.d("Camera ${settings.settingsResponse?.getString("camera_name")} connected")

        // A missing serial number throws here from the null assertion. An unknown serial skips
        // both updates but the map is still emitted.
        val serialNumber = settings.settingsResponse?.getString("serial_number")!!
        receiver.cameras[serialNumber]?.state = ConnectionState.CONNECTED
        receiver.cameras[serialNumber]?.connectionSettings = settings
        receiver.camerasSubject.onNext(receiver.cameras)
    }
}
