package unnamed

/**
 * The user's crop settings: maximum and tap zoom, tap-and-hold delay (seconds) and the slow and
 * fast transition durations (seconds).
 */
data class CropSettings(
    val maxZoom: Float,
    val defaultTapZoom: Float,
    val tapAndHoldDelay: Float,
    val slowTransition: Float,
    val fastTransition: Float
)
