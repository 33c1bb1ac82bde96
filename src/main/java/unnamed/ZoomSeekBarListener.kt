package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsFragment

/**
 * Updates the maximum zoom while the user drags and saves it when the drag ends (as the screen's other crop setting bars).
 */
class ZoomSeekBarListener(private val fragment: CropSettingsFragment) : NoOpSeekBarListener() {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val maxZoom = fragment.toRoundedFloat(progress)
            fragment.viewModel.apply {
                cropSettings.castAndSet(cropSettings.valueOrThrow().copy(maxZoom = maxZoom))
            }
            Logger.d("Settings changed: maxZoom=$maxZoom")
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.viewModel.saveCropSettings()
    }
}
