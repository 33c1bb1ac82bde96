package unnamed

/**
 * What a stream goes out with: its quality, the selected destinations and whether the cameras
 * record a backup while streaming.
 */
data class GoLiveSettings(
    val streamQuality: VideoQuality,
    val destinations: List<Destination2>,
    val autoRecordBackup: Boolean
)
