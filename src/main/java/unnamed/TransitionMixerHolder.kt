package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Groups the transition settings provider and mixer for injection together.
 */
class TransitionMixerHolder(
    val getSelectedTransitionTypeUseCase: TransitionSettingsProvider,
    val multicamMixer: MulticamMixer
)
