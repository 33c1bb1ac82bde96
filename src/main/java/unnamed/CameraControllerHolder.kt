package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.cameraman.command.CommandCancelCropMove
import com.ralvalix.cameraman.command.ResponseCancelCropMove
import io.reactivex.Single

/**
 * Holds a single reference to the multi camera controller.
 */
class CameraControllerHolder(
    val multiCameraController: CameraManager,
) {
    /** Stops the camera's crop move after delayFrames frames; gives the crop it stopped at. */
    fun execute(mevoId: String, delayFrames: Int): Single<NormalizedRect> =
        multiCameraController.sendCommand(mevoId, CommandCancelCropMove(delayFrames))
            .map { it as ResponseCancelCropMove }
            .map { NormalizedRect(it.currentCropX, it.currentCropY, it.currentCropWidth, it.currentCropHeight) }
}
