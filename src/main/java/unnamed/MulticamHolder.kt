package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.cameraman.command.CommandStopCompositeFfov
import com.ralvalix.cameraman.Response
import io.reactivex.Single

/**
 * Carries the camera controller and the mixer together.
 */
class MulticamHolder(
    val multiCameraController: MultiCameraController,
    val multicamMixer: MulticamMixer
) {
    /** Ends the camera's FFOV stream and takes its input out of the mixer. */
    fun execute(mevoId: String): Single<Response> =
        multiCameraController.sendCommand(mevoId, CommandStopCompositeFfov()).map { it as Response }
            .doOnSuccess { multicamMixer.removeFfovInput(mevoId) }
}
