/*
 * Saves an edge-wipe transition with a new duration through the view model's update-settings use
 * case.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel

class EdgeWipeSaveJob(
    private val viewModel: EdgeWipeViewModel,
    private val transition: VideoTransition,
    private val newSize: Int
) {
    suspend fun run() {
        val n = viewModel.updateSettingsUseCase
        // copy keeps every other transition field and replaces only durationMs.
        val i = this@EdgeWipeSaveJob.transition.copy(durationMs = newSize)
        n.execute(i)
    }
}
