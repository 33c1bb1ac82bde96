/*
 * A suspend action that runs the view model's LED brightness use case with the params fixed at
 * construction. Its scope argument is unused.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class PreviewSettingsSuspendLambda(
    private val viewModel: MevoSettingsViewModel,
    private val params: ChangeMevoLedBrightnessParams
) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(scope: Any?) {
        viewModel.changeMevoLedBrightnessUseCase.execute(params)
    }
}
