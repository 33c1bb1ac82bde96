package unnamed

/**
 * The transition type list's choice: the chosen type is stored in the app settings, then the mixer
 * config is sent again so the next switch uses it (TransitionTypeCallbacks chains the two).
 */
class SelectTransitionTypeUseCase(
    val appSettingsRepository: AppSettingsRepository,
    val sendAutoDirectorConfigToMixerUseCase: AudioLevelMeter
)
