/*
 * Fails the connection step by throwing CheckNotStreaming when the settings map reports a nonzero
 * streaming value.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed

class CheckStreamingFunction(
    private val receiver: CameraConnector
):
    (SettingsMapResponse) -> Unit {
    override fun invoke(p1: SettingsMapResponse) {
        val isStreaming = p1.getInt("streaming") != 0
        if (isStreaming) {
            throw ConnectionStepFailed.CheckNotStreaming
        }
    }

}
