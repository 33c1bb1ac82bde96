/*
 * Suspending callback that saves a copy of the given transition with flipflop set to enabled;
 * settings itself stays unchanged.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel

class SlideTransitionUpdateLambda(
    val viewModel: SlideViewModel,
    val settings: VideoTransition,
    val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.updateSettingsUseCase.execute(settings.copy(flipflop = enabled))
    }
}
