/*
 * Suspending action that, when invoked, passes its stored brightness params to the view model's
 * back LED brightness use case.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class ChangeLedBrightnessLambda(private val viewModel: MevoSettingsViewModel, private val params: ChangeLedBackBrightnessParams) {
    suspend operator fun invoke() {
        viewModel.changeMevoLedBackBrightnessUseCase.execute(params)
    }
}
