/*
 * Suspending action that runs the view model's power-button use case with the captured params when
 * invoked.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class SaveSettingsAction(
    private val viewModel: MevoSettingsViewModel,
    private val settings: ChangeMevoPowerButtonActionParams
) {

    suspend operator fun invoke() {
        viewModel.changeMevoPowerButtonActionUseCase.execute(settings)
    }

}
