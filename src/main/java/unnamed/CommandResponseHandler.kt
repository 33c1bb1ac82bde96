package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.Single

/**
 * Connect step after the camera's clock is set: starts the composite session with the decoder the
 * args ask for; a failure is reported as the session-start step.
 */
class CommandResponseHandler(
    private val connector: CameraConnector,
    private val args: CameraConnectionArgs
) : Mapper<Response, Single<Response>> {
    override fun apply(response: Response): Single<Response> {
        connector.connectionInfo.codec = args.videoDecoderType
        return connector.startCompositeSession(args)
            .mapErrorToConnectionStepFailed(ConnectionStepFailed.StartCompositeSession())
    }
}
