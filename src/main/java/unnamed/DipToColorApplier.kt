/*
 * Logs the chosen color, then saves a copy of the transition settings with only that color
 * replaced, through the view model's update use case.
 */
package unnamed

import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorViewModel

class DipToColorApplier(private val model: DipToColorViewModel, private val color: Int, private val inputSettings: VideoTransition) {
	suspend fun applyColor() {
		Logger.log("Settings changed: color=${color}")
		model.updateSettingsUseCase.execute(inputSettings.copy(color = color))
	}
}
