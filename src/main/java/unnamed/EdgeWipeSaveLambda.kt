/*
 * When invoked, saves a copy of config with feathering set to transitionId through the view
 * model's update-settings use case.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel

class EdgeWipeSaveLambda(
				val viewModel: EdgeWipeViewModel,
				val config: VideoTransition,
				val transitionId: Int
) {
				
				suspend operator fun invoke() {
					viewModel.updateSettingsUseCase.execute(config.copy(feathering = transitionId))
				}
}
