package unnamed

/**
 * Gives the latency list's click handler the repository the chosen latency is saved to.
 */
class UpdateLatencyConfigUseCase(
    val appSettingsRepository: AppSettingsRepository
)
