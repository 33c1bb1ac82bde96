package unnamed

import com.bridalio.mevo.generated.CameraSettingsFieldNames
import io.reactivex.Completable

/**
 * The audio mixer's change-gain use case: the gain bar's position of one input, converted to the
 * camera's gain value and sent to that input's camera.
 */
class InputGainConfig(
    val mevoSettingsRepository: MevoSettingsRepository,
    val gainConverter: GainConverter,
    val inputRepository: MevoInputRepository
) {
    operator fun invoke(audioSourceId: Int, progress: Int): Completable {
        val input = inputRepository.get(audioSourceId) ?: return Completable.complete()
        val gain = gainConverter.getConverter().fromY(progress.toDouble())
        return mevoSettingsRepository.sendSettings(input.mevoId, mapOf(CameraSettingsFieldNames.SoundGainControl to gain)).ignoreElement()
    }
}
