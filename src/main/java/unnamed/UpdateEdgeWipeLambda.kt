/*
 * Suspending action that saves a copy of the given transition settings with flipflop set to
 * enabled, leaving every other field as it was.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel

class UpdateEdgeWipeLambda(private val viewModel: EdgeWipeViewModel, private val settings: VideoTransition, private val enabled: Boolean) {
    suspend operator fun invoke() {
        viewModel.updateSettingsUseCase.execute(settings.copy(flipflop = enabled))
    }
}
