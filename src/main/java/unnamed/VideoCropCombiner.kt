package unnamed

import com.bridalio.utils.NormalizedRect

/**
 * Stateless combiner that wraps the format, crop rectangle and settings into a crop-view setup
 * event.
 */
object VideoCropCombiner : Combiner<FrameInfo, NormalizedRect, CropSettings, CropEvent> {
    override fun combine(
        videoFormat: FrameInfo,
        crop: NormalizedRect,
        cropSettings: CropSettings
    ): CropEvent =
        CropEvent.InitCropView(videoFormat, crop, cropSettings)
}
