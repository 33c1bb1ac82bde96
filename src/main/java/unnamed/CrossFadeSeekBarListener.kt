package unnamed

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeSettingsFragment
import kotlinx.coroutines.launch

/**
 * The cross-fade duration bar: the position reached when the drag ends is saved as the duration in
 * milliseconds. A drag before the first settings load does nothing.
 */
class CrossFadeSeekBarListener(private val fragment: CrossFadeSettingsFragment) : NoOpSeekBarListener() {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val viewModel = fragment.viewModel
        val settings = viewModel.settings.value?.dataOrNull() ?: return
        viewModel.viewModelScope.launch { CrossFadeApplyAction(viewModel, settings, seekBar.progress)() }
    }
}
