package unnamed

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.settings.presentation.transition_type.diptocolor.DipToColorSettingsFragment
import kotlinx.coroutines.launch

/**
 * The dip-to-colour duration bar: the position reached when the drag ends is saved as the duration
 * in milliseconds. A drag before the first settings load does nothing.
 */
class DipToColorSeekBarListener(private val fragment: DipToColorSettingsFragment) : NoOpSeekBarListener() {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val viewModel = fragment.viewModel
        val settings = viewModel.settings.value?.dataOrNull() ?: return
        viewModel.viewModelScope.launch { DipToColorSaveLambda(viewModel, settings, seekBar.progress)() }
    }
}
