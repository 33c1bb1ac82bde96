package unnamed

import com.bridalio.utils.NormalizedRect

/** Sends the crop to the camera: a cut, a move along a path, or the cancel of a running move. */
interface CropListener {
    fun cutCrop(rect: NormalizedRect)
    fun moveCrop(path: List<NormalizedRect>)
    fun cancelCropMove(delayMs: Int)
}
