/*
 * Runs the turn-off use case for the view model's mevoId, then reloads settings.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

private class SavePasswordCoroutine(private val viewModel: MevoSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.turnOffUseCase.execute(viewModel.mevoId)
        viewModel.reloadSettings()
    }
}
