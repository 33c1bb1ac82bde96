package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.cameraman.command.CommandSetCrop
import io.reactivex.Completable

/**
 * Holds a CameraManager so it can be passed around as one value.
 */
class MultiCameraControllerHolder(val multiCameraController: CameraManager) {
    /** Cuts the camera's crop to the rect at once. */
    fun execute(mevoId: String, rect: NormalizedRect): Completable =
        multiCameraController.sendCommand(mevoId, CommandSetCrop("cut", path = listOf(rect.toCropRect()))).ignoreElement()
}

/** The camera takes crop rects as x, y, width and height. */
internal fun NormalizedRect.toCropRect() =
    CommandSetCrop.Rect(getLeft().toDouble(), getTop().toDouble(), width().toDouble(), height().toDouble())
