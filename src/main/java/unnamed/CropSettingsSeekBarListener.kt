/*
 * Seek bar listener for the crop settings screen. Each user drag step updates tapAndHoldDelay in
 * the view model, and lifting the finger saves the settings once.
 */
package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsFragment

class CropSettingsSeekBarListener(private val fragment: CropSettingsFragment) : NoOpSeekBarListener() {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress changes made by code are ignored, so setting the bar from stored values does
        // not write them back.
        if (fromUser) {
            val delay1: Float = fragment.toRoundedFloat(progress)
            fragment.viewModel.apply {
                cropSettings.castAndSet(cropSettings.valueOrThrow().copy(tapAndHoldDelay = delay1))
            }
            Logger.d("Settings changed: tapAndHoldDelay=$delay1")
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.viewModel.saveCropSettings()
    }
}
