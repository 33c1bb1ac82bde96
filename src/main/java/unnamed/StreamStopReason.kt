package unnamed

/**
 * Why a live stream was stopped.
 */
enum class StreamStopReason {
    LimitReached,
    AccessRevoked,
    OTHER_ERROR,
    USER_STOPPED
}
