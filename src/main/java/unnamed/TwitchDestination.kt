package unnamed

/**
 * Every field defaults to empty, so an instance can be built with no arguments.
 */
data class TwitchDestination(
    override val id: String = "",
    override val title: String = "",
    val imageUrl: String = "",
): NumericLabel()
