package unnamed

/**
 * The latency screen's update use case is the live-session holder: its click handler saves through
 * its appSettingsRepository and reconnects the inputs through it (ApplyNewSettingsToInputs).
 */
typealias UpdateLatencyConfigUseCase = LiveSessionDependencies
