package unnamed

import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideSettingsFragment
import kotlinx.coroutines.launch

/**
 * The slide duration bar: the position reached when the drag ends is saved as the duration in
 * milliseconds. A drag before the first settings load does nothing.
 */
class SlideSeekBarListener(private val fragment: SlideSettingsFragment) : NoOpSeekBarListener() {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val viewModel = fragment.viewModel
        val settings = viewModel.alignmentResult.value?.dataOrNull() ?: return
        viewModel.viewModelScope.launch { SaveSlideSettingsAction(viewModel, settings, seekBar.progress)() }
    }
}
