package unnamed

/**
 * Holds the config repository together with the use case that sends the auto-director config to
 * the mixer.
 */
class AutoDirectorConfigSyncer(
    val repository: ConfigRepository,
    val sendAutoDirectorConfigToMixerUseCase: SendAutoDirectorConfigToMixerUseCase
)
