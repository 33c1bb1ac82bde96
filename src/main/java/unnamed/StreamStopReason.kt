package unnamed

/**
 * Why a live stream was stopped; each reason has its own message (see toMessageStringRes).
 */
enum class StreamStopReason {
    LimitReached,
    AccessRevoked,
    OTHER_ERROR,
    USER_STOPPED
}
