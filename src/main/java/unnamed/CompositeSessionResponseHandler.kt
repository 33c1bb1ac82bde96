/*
 * Copies the ports and codec from a start-composite-session response into the connector's shared
 * connection info, after logging the whole response.
 */
package unnamed

import com.ralvalix.cameraman.command.ResponseStartCompositeSession

class CompositeSessionResponseHandler(
    private val receiver : CameraConnector
) : (ResponseStartCompositeSession) -> Unit {
    override fun invoke(resp: ResponseStartCompositeSession) {
        Logger.log(resp.toString())
        receiver.connectionInfo.mvtpPgmPort = resp.mvtpPgmPort
        receiver.connectionInfo.syncCameraPort = resp.syncCameraPort
        // Encoder type 2 selects HEVC, and every other value falls back to H264.
        receiver.connectionInfo.codec = if (resp.encoderType == 2) SensorSettings.HEVC else SensorSettings.H264
    }
}
