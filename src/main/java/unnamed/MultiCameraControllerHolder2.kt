package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.cameraman.command.CommandSetCrop
import io.reactivex.Completable

/**
 * Holds a MultiCameraController reference for passing as a single dependency.
 */
class MultiCameraControllerHolder2(
    val multiCameraController: MultiCameraController
) {
    /** Moves the camera's crop along the path, one rect a frame. */
    fun execute(mevoId: String, path: List<NormalizedRect>): Completable =
        multiCameraController.sendCommand(mevoId, CommandSetCrop("move", path = path.map { it.toCropRect() })).ignoreElement()
}
