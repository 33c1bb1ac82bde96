/*
 * Seek bar listener for crop settings that updates the slow transition value live while the user
 * drags and saves it when the thumb is released.
 */
package unnamed

import android.widget.SeekBar
import com.ralvalix.multicam.settings.presentation.crop_settings.CropSettingsFragment

class CropSeekBarListener(private val fragment: CropSettingsFragment): NoOpSeekBarListener() {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Changes not made by the user are skipped, so setting the bar from code does not write
        // back into settings.
        if (fromUser) {
            val viewModel = fragment.viewModel

            val slowTransitionDuration = fragment.toRoundedFloat(progress)
            viewModel.cropSettings.castAndSet(
                viewModel.cropSettings.valueOrThrow().copy(
                    slowTransition = slowTransitionDuration
                )
            )

            Logger.log("Settings changed: slowTransitionDuration=${slowTransitionDuration}")
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.viewModel.saveCropSettings()
    }
}
