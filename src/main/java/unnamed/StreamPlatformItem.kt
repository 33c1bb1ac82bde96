package unnamed

/**
 * One platform of the stream screen's platform list; the id is the platform's ordinal.
 */
data class StreamPlatformItem(
    val id: Int,
    val nameRes: Int,
    val iconRes: Int,
    val selected: Boolean = false,
) {
    val itemId: Long get() = id.toLong()
}
