package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

/**
 * Flips the mute flag of one input: kept on the input (so a reconnect adds the source muted or not,
 * as ConnectMevoHelper reads it) and sent to the mixer's source of the same id.
 */
class ToggleAudioSourceMuteUseCase(
    private val mevoInputRepository: MevoInputRepository,
    private val multicamMixer: MulticamMixer
) {
    operator fun invoke(audioSourceId: Int): Completable = Completable.fromAction {
        val input = mevoInputRepository.get(audioSourceId) ?: return@fromAction
        val muted = !input.muted
        // The store writes this flag into the input's muted field.
        mevoInputRepository.setEnabled(input, muted)
        multicamMixer.muteSource(audioSourceId, muted)
    }
}
