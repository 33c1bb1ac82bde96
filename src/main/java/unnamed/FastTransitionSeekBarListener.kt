package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsFragment

/**
 * Updates the fast transition while the user drags and saves it when the drag ends (as the screen's other crop setting bars).
 */
class FastTransitionSeekBarListener(private val fragment: CropSettingsFragment) : NoOpSeekBarListener() {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val fastTransition = fragment.toRoundedFloat(progress)
            fragment.viewModel.apply {
                cropSettings.castAndSet(cropSettings.valueOrThrow().copy(fastTransition = fastTransition))
            }
            Logger.log("Settings changed: fastTransitionDuration=$fastTransition")
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.viewModel.saveCropSettings()
    }
}
