/*
 * Applies a cross-fade duration by saving a copy of the given transition settings through the view
 * model's update use case.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel

class CrossFadeApplyAction(
    private val viewModel: CrossFadeViewModel,
    private val settings: VideoTransition,
    private val index: Int,
) {
    suspend operator fun invoke() {
        // index is used directly as the duration in milliseconds.
        val crossFadeSettings = settings.copy(durationMs = index)
        viewModel.updateCrossFadeSettingsUseCase.execute(crossFadeSettings)
    }
}
