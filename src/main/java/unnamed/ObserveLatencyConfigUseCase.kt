package unnamed

import io.reactivex.Observable

/**
 * The video source latency chosen in the app settings, and every later change of it.
 */
class ObserveLatencyConfigUseCase(
    private val appSettingsRepository: AppSettingsRepository
) {

    fun execute(): Observable<DisplayConfig> = appSettingsRepository.observeSettings()
        .map { it.latencyConfig }
        .distinctUntilChanged()
}
