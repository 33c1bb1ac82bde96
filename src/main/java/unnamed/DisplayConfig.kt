package unnamed

/**
 * The video source latency the user picks in settings (low, standard, high), saved by
 * [SharedPrefsSettingsStore] under "latencyConfig" by ordinal; the default ordinal 1 is MEDIUM.
 */
enum class DisplayConfig {
    LOW,
    MEDIUM,
    HIGH
}
