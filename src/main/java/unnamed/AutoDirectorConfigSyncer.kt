package unnamed

import io.reactivex.Completable

/**
 * Holds the config repository together with the use case that sends the auto-director config to
 * the mixer.
 */
class AutoDirectorConfigSyncer(
    val repository: ConfigRepository,
    val sendAutoDirectorConfigToMixerUseCase: SendAutoDirectorConfigToMixerUseCase
) {
    /**
     * The auto director's time: stored first, then the whole config goes to the mixer
     * (AutoDirectorSeekBarListener calls it with the chosen seconds).
     */
    operator fun invoke(timeSec: Int): Completable =
        repository.setTimeSec(timeSec).andThen(sendAutoDirectorConfigToMixerUseCase.updateConfig())
}
