/*
 * Maps a value to a camera command request, with kind choosing the step. Kind 0 fetches the
 * network configuration and passes a successful response to NetworkConfigurationMapper. Kind 1
 * fetches settings and turns errors into a GetBaseSettings failure.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandGetNetworkConfiguration
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Single
import io.reactivex.SingleSource

class ConnectionStepMapper2(private val kind: Int, private val source: Any): Mapper<Any, SingleSource<Response>> {
    /**
     * The input t is never read, so the result depends only on kind and source. Source must be a
     * CameraConnector, and any kind other than 0 or 1 throws.
     */
    public override fun apply(t: Any) : SingleSource<Response> = when (kind) {
        0 -> {
            val connector = source as CameraConnector
            val single: Single<Response> = connector.sendCommand(CommandGetNetworkConfiguration()).doOnSuccess(NetworkConfigurationMapper(connector))
            single
        }
        1 -> {
            val connector = source as CameraConnector
            connector.sendCommand(connector.createGetSettingsCommand).mapErrorToConnectionStepFailed(ConnectionStepFailed.GetBaseSettings())
        }
        else -> throw NullPointerException()
    }
}
