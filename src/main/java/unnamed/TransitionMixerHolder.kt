package unnamed

import com.ralvalix.ce.MulticamMixer
import io.reactivex.Completable

/**
 * Groups the transition settings provider and mixer for injection together.
 */
class TransitionMixerHolder(
    val getSelectedTransitionTypeUseCase: TransitionSettingsProvider,
    val multicamMixer: MulticamMixer
) {
    /**
     * Makes the scene the program scene with the selected transition, passed to the mixer as
     * AutoDirectorConfigUpdater passes it (enums as ordinals, feathering as a fraction).
     */
    fun switchScene(sceneId: Int): Completable =
        getSelectedTransitionTypeUseCase.getSettingsWithTransitions()
            .doOnSuccess { transition ->
                multicamMixer.switchScene(
                    sceneId,
                    transition.type.ordinal,
                    transition.durationMs.toLong(),
                    transition.color,
                    transition.direction.ordinal,
                    transition.reverse,
                    transition.flipflop,
                    transition.feathering.toDouble().div(100).toFloat()
                )
            }
            .ignoreElement()
}
