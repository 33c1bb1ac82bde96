package unnamed

import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.ResponseStartCompositeSession
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Completable

class SettingsRequestMapper(
    private val commandSender: CameraConnector
) : Mapper<ResponseStartCompositeSession, Completable> {
    /**
     * The incoming session response is ignored; it only sets the order, so settings are asked for
     * once the session has started.
     */
    override fun apply(it: ResponseStartCompositeSession): Completable {
        return commandSender
            .sendCommand(CommandGetSettings())
            .mapErrorToConnectionStepFailed(step = ConnectionStepFailed.GetSettings())
    }
}
