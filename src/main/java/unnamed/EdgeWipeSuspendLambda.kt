/*
 * A suspend action that copies the edge wipe transition with reverse set from the edge flag and
 * hands the copy to the update use case. Its scope argument is ignored.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel

class EdgeWipeSuspendLambda(
    private val viewModel: EdgeWipeViewModel,
    private val transitionSettings: VideoTransition,
    private val edgeEnabled: Boolean
) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(scope: Any?) {
        val transition2 = transitionSettings.copy(
            reverse = edgeEnabled
        )
        viewModel.updateSettingsUseCase.execute(transition2)
    }
}
