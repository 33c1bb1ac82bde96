/*
 * Saves the slide transition settings with a new duration through the view model's update use
 * case.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideViewModel

class SaveSlideSettingsAction(
    private val viewModel: SlideViewModel,
    private val config: VideoTransition,
    private val position: Int
)
{
    suspend operator fun invoke()
    {
        // position becomes durationMs unchanged, so 500 gives 500 ms.
        val newConfig = config.copy(durationMs = position)
        viewModel.updateSettingsUseCase.execute(newConfig)
    }
}
