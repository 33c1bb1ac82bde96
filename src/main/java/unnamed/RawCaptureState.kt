package unnamed

/**
 * Capture state as the native streamer and recorder report it; the native value is an ordinal,
 * so the order here is the native order.
 */
enum class RawCaptureState {
    IDLE,
    STARTING,
    ACTIVE,
    STOPPING
}
