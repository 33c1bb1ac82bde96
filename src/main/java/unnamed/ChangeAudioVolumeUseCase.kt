package unnamed

/**
 * Holds only the preferences store; running it sets the audio's mute state.
 */
class ChangeAudioVolumeUseCase(private val audioVolumeRepository: PreferencesStore) {
    operator fun invoke(isMuted: Boolean) = audioVolumeRepository.setMuted(isMuted)
}
