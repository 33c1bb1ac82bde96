package unnamed

/**
 * What the crop screen starts from: the camera's crop corners in pixels, its video format and the
 * app's crop settings.
 */
data class SharedCropSettings(
    val startX: Double,
    val startY: Double,
    val endX: Double,
    val endY: Double,
    val mevoVideoFormat: MevoVideoFormat,
    val cropSettings: CropSettings
)
