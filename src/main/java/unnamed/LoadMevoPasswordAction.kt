/*
 * Runs the view model's reset-to-defaults use case for its camera id, from a suspending call.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class LoadMevoPasswordAction(private val viewModel: MevoSettingsViewModel)
{
    suspend operator fun invoke()
    {
        viewModel.resetToDefaultsUseCase.execute(viewModel.mevoId)
    }
}
