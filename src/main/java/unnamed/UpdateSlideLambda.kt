/*
 * Saves the given transition with only its direction replaced, since copy keeps every other field,
 * through the view model's settings update use case.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel
import unnamed.VideoTransition.TransitionDirection

class UpdateSlideLambda(
    val viewModel: SlideViewModel,
    val transitionType: VideoTransition,
    val transitionDirection: TransitionDirection
) {
    suspend operator fun invoke() {
        val updatedTransition = transitionType.copy(direction = transitionDirection)
        viewModel.updateSettingsUseCase.execute(updatedTransition)
    }
}
