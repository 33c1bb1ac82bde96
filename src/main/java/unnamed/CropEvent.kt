/*
 * Events a crop screen sends or handles: setup with frame format, rect and settings, dismissal,
 * clearing, a cancelled move's rect, loading done, and an added tracker.
 */
package unnamed

import com.bridalio.utils.NormalizedRect

sealed class CropEvent {
    data class InitCropView(
        val mevoVideoFormat: FrameInfo,
        val cropRect: NormalizedRect,
        val cropSettings: CropSettings,
    ) : CropEvent()

    object Dismissed : CropEvent()

    object ClearCrop : CropEvent()

    data class CancelCropMoveResult(val rect: NormalizedRect) : CropEvent()

    object Loaded : CropEvent()

    data class AddedTacker(val trackerId: Int, val rect: NormalizedRect) :
        CropEvent()
}
