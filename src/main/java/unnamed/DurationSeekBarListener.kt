package unnamed

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeSettingsFragment
import kotlinx.coroutines.launch

/**
 * The edge-wipe duration bar: the position reached when the drag ends is saved as the duration in
 * milliseconds. A drag before the first settings load does nothing.
 */
class DurationSeekBarListener(private val fragment: EdgeWipeSettingsFragment) : NoOpSeekBarListener() {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val viewModel = fragment.viewModel
        val settings = viewModel.alignmentResult.value?.dataOrNull() ?: return
        viewModel.viewModelScope.launch { EdgeWipeSaveJob(viewModel, settings, seekBar.progress).run() }
    }
}
