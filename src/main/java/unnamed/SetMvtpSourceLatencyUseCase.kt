package unnamed

import io.reactivex.Completable

/**
 * Stores the MVTP source latency picked on the dev options screen; every other dev setting keeps
 * its stored value.
 */
class SetMvtpSourceLatencyUseCase(
    private val getDevSettingsUseCase: DevSettingsSource,
    private val updateDevSettingsUseCase: DevFeatureToggles
) {
    operator fun invoke(mvtpSourceLatencyMs: Int): Completable =
        getDevSettingsUseCase.getSettings()
            .flatMapCompletable { updateDevSettingsUseCase.saveSettings(it.copy(mvtpSourceLatencyMs = mvtpSourceLatencyMs)) }
}
