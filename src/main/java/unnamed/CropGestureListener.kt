package unnamed

import com.bridalio.utils.NormalizedRect

/** Told by the crop view how the crop should reach a new rect. */
interface CropGestureListener {
    fun onCropTransition(rect: NormalizedRect?, kc: TransitionState?)
    fun onDismissCrop()
    fun onCropCut(rect: NormalizedRect?)
    fun onCropFaceFollow(rect: NormalizedRect?, durationInFrames: Int)
    fun onCropFreeDrag(rect: NormalizedRect?, durationInFrames: Int)
}
