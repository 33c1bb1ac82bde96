package unnamed

/**
 * The stored auto-director settings: whether it switches shots, and every how many seconds.
 */
data class AutoDirectorConfig(
    val enabled: Boolean,
    val timeSec: Int
)
