/*
 * Rejects a settings response unless its protocol_version, truncated to an int, equals 47; for
 * example, 47.9 passes and 46.99 throws CheckProtocol.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed

class ProtocolVersionChecker(private val connector: CameraConnector) : (SettingsMapResponse) -> Unit {
    override fun invoke(response: SettingsMapResponse) {
        // protocol version check
        if (response.getDouble("protocol_version").toInt() != 47) {
            throw ConnectionStepFailed.CheckProtocol
        }
    }
}
