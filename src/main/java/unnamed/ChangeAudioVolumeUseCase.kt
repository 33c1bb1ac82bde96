package unnamed

/**
 * Holds only the preferences store and declares no members of its own.
 */
class ChangeAudioVolumeUseCase(private val audioVolumeRepository: PreferencesStore)
