/*
 * Suspends while the view model's auto-turn-off use case applies the given
 * ChangeMevoAutoTurnOffParams.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsViewModel

class MevoSettingsSaveJob(private val viewModel: MevoSettingsViewModel, private val option: ChangeMevoAutoTurnOffParams) {
    suspend fun run() {
        viewModel.changeMevoAutoTurnOffUseCase.execute(this@MevoSettingsSaveJob.option)
    }
}
