package unnamed

/**
 * One row of the capture quality list (BitrateOptionsCombiner builds them; id is the VideoPreset ordinal).
 */
data class BitrateOption(
    val id: Int,
    val title: String,
    val videoBitrate: String,
    val audioBitrate: String,
    val isSelected: Boolean,
    val isProBadgeVisible: Boolean
)
