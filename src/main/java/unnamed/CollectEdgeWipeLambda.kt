/*
 * Suspending callable that runs the edge-wipe view model's reset-settings use case each time it is
 * invoked.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel

@Suppress("FunctionName")
class CollectEdgeWipeLambda(val viewModel: EdgeWipeViewModel) {
    suspend operator fun invoke() {
        viewModel.resetSettingsUseCase.execute()
    }
}
