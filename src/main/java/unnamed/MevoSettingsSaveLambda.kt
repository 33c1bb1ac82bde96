/*
 * When invoked, runs the view model's auto-wide-on-disconnect use case with the stored params and
 * suspends until it returns.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class MevoSettingsSaveLambda(val viewModel: MevoSettingsViewModel, val settings: ChangeMevoAutoWideOnDisconnectParams) {
				
				suspend operator fun invoke() {
					viewModel.changeMevoAutoWideOnDisconnectUseCase.execute(settings)
				}
}
