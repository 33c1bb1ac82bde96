package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandGetNetworkConfiguration
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Single

class ConnectionStepMapper2<T, R>(private val kind: Int, private val source: Any): Mapper<SettingsMapResponse, Any> {
    /**
     * The incoming settings response is not read; kind alone picks the command.
     */
    public override fun apply(t: SettingsMapResponse) : Any = when (kind) {
        0 -> {
            val connector = source as CameraConnector
            // Requests the network configuration and maps the response with the same connector.
            val single: Single<Response> = connector.sendCommand(CommandGetNetworkConfiguration()).i(NetworkConfigurationMapper<Any, Any>(connector))
            single
        }
        1 -> {
            val connector = source as CameraConnector
            // A failure here is tagged as the base-settings connection step.
            connector.sendCommand(CameraConnector.getBaseSettingsCommand(connector)).withFailedStep(ConnectionStepFailed.GetBaseSettings())
        }
        else -> throw NullPointerException()
    }
}
