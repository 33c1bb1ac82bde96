/*
 * Rx three-way combiner that wraps a frame info, a crop rectangle and crop settings into a
 * crop-view init event.
 */
package unnamed

import com.bridalio.utils.NormalizedRect

object VideoCropCombiner : io.reactivex.functions.Function3<FrameInfo, NormalizedRect, CropSettings, CropEvent> {
    override fun apply(
        videoFormat: FrameInfo,
        crop: NormalizedRect,
        cropSettings: CropSettings
    ): CropEvent =
        CropEvent.InitCropView(videoFormat, crop, cropSettings)
}
