package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.cameraman.command.CommandStartCompositeFfov
import com.ralvalix.cameraman.command.ResponseStartCompositeFfov
import io.reactivex.Single

/**
 * Groups the collaborators needed by the multi-camera screen into one holder.
 */
class MultiCameraDependencies(
    val multiCameraController: CameraManager,
    val getSourceLatencyUseCase: TargetBitrateResolver,
    val multicamMixer: MulticamMixer,
    val mevoInputRepository: MevoInputRepository
) {
    /**
     * Starts the camera's FFOV stream and adds it to the mixer as the camera's FFOV input, on the
     * port the camera answers with and the addresses of its control session.
     */
    fun execute(mevoId: String): Single<ResponseStartCompositeFfov> =
        multiCameraController.sendCommand(mevoId, CommandStartCompositeFfov())
            .map { it as ResponseStartCompositeFfov }
            .doOnSuccess { response ->
                val settings = multiCameraController.cameras[mevoId]?.connectionSettings ?: return@doOnSuccess
                val inputId = mevoInputRepository.getByMevoId(mevoId)?.id ?: return@doOnSuccess
                multicamMixer.addFfovInput(inputId, mevoId, settings.localIp, settings.remoteIp, response.mvtpFfovPort, 0)
            }
}
