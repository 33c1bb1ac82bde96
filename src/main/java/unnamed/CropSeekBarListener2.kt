/*
 * Seek bar listener for crop settings: user-made changes are converted to a rounded float, copied
 * into the view model's crop settings as defaultTapZoom and logged; saving happens only when
 * tracking stops.
 */
package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsFragment

class CropSeekBarListener2(private val fragment: CropSettingsFragment) : NoOpSeekBarListener() {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            fragment.viewModel.run {
                fragment.toRoundedFloat(progress)
                    .also {
                        cropSettings.castAndSet(cropSettings.valueOrThrow().copy(defaultTapZoom = it))
                        Logger.log("Settings changed: defaultTapZoom=$it")
                    }
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.viewModel.saveCropSettings()
    }
}
