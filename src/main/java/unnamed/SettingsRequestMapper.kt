/*
 * Once a composite session has started, asks the camera for its settings and returns the reply.
 */
package unnamed

import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.ResponseStartCompositeSession
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.ralvalix.cameraman.Response
import io.reactivex.Single

class SettingsRequestMapper(
    private val commandSender: CameraConnector
) : Mapper<ResponseStartCompositeSession, Single<Response>> {
    override fun apply(it: ResponseStartCompositeSession): Single<Response> {
        // The session response itself is not read. A failure passes through
        // mapErrorToConnectionStepFailed, tagged with the GetSettings step.
        return commandSender
            .sendCommand(CommandGetSettings())
            .mapErrorToConnectionStepFailed(step = ConnectionStepFailed.GetSettings())
    }
}
