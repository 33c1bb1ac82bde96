package unnamed

/**
 * The camera speaker's volume: muted, low or high.
 */
enum class SpeakerMode {
    MUTED,
    LOW,
    HIGH
}
