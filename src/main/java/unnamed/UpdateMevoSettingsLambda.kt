/*
 * Runs the view model's power-on-with-USB-cable use case with its mevoId and the enabled flag
 * given at construction.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class UpdateMevoSettingsLambda(
    val viewModel: MevoSettingsViewModel,
    val enabled: Boolean
) {
    suspend operator fun invoke() {
        val params = ChangeMevoPowerOnOffWithUsbCableParams(viewModel.mevoId, enabled)
        viewModel.changeMevoPowerOnOffWithUsbCableUseCase.execute(params)
    }
}
