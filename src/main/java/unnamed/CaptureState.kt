package unnamed

/**
 * Whether a capture (recording or stream) is idle, starting or running.
 */
enum class CaptureState {
    IDLE,
    LOADING,
    ACTIVE
}
