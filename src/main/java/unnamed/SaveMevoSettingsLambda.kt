/*
 * Suspending callable that passes its stored animation-color params to the view model's
 * change-animation-color use case.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

@Suppress("FunctionName")
class SaveMevoSettingsLambda(val viewModel: MevoSettingsViewModel, val settings: ChangeMevoAnimationColorParams) {
    suspend operator fun invoke() {
        viewModel.changeMevoAnimationColorUseCase.execute(settings)
    }
}
