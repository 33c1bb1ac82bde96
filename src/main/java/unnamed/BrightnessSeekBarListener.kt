/*
 * Reacts only when the user lets go of the seek bar: the fragment turns the final progress into a
 * brightness, which is sent as a brightness change for the view model's mevoId.
 */
package unnamed

import android.widget.SeekBar

import androidx.lifecycle.viewModelScope

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

import kotlinx.coroutines.launch

class BrightnessSeekBarListener(private val settingsFragment: MevoSettingsFragment) :
    NoOpSeekBarListener() {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val currentViewModel = settingsFragment.viewModel

        val brightness = settingsFragment.brightnessFromProgress(seekBar.progress)

        Logger.i("Brightness changed: $brightness")

        val params = ChangeMevoLedBrightnessParams(
            currentViewModel.mevoId,
            brightness
        )

        // Running in viewModelScope ties the update's lifetime to the view model.
        currentViewModel.viewModelScope.launch {
            PreviewSettingsSuspendLambda(currentViewModel, params)(this)
        }
    }
}
