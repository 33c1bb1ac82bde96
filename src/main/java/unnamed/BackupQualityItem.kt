package unnamed

/**
 * One row of the camera backup (SD card) quality list: id is the RecordingInfo ordinal (TransitionTypeListMapper builds them).
 */
data class BackupQualityItem(
    val id: Int,
    val isSelected: Boolean
)
