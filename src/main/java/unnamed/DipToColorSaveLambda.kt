/*
 * Saves a video transition with a replaced duration through the view model's settings use case,
 * suspending until the update finishes.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel

class DipToColorSaveLambda(val viewModel: DipToColorViewModel, val transition: VideoTransition, val durationMs: Int) {

    suspend operator fun invoke(){
        val result = transition.copy(durationMs = durationMs)
        viewModel.updateSettingsUseCase.execute(result)
    }
}
