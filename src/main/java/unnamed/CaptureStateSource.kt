/*
 * Turns the stream of settings lists into a single capture state: ACTIVE if any entry has
 * "recording" set to true, otherwise IDLE.
 */
package unnamed

import io.reactivex.Observable

class CaptureStateSource(private val mevoSettingsRepository: MevoSettingsRepository) {

    fun observeCaptureState(): Observable<CaptureState> = mevoSettingsRepository.observeSettings()
        .map(CaptureStateMapper)
        .distinctUntilChanged()

    object CaptureStateMapper : Mapper<List<MevoSettings>, CaptureState> {
        override fun apply(mevos: List<MevoSettings>): CaptureState {
            val isActive = mevos.any { it.map.getBoolean("recording", false) }
            return if (isActive) CaptureState.ACTIVE else CaptureState.IDLE
        }
    }
}
