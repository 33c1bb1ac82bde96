package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideSettingsFragment
import kotlinx.coroutines.launch

/**
 * The slide switches: [which] 0 is the reverse switch, 1 the flip-flop switch. The new state is
 * saved into the loaded settings; before the first load nothing is saved.
 */
class SlideCheckedListener(
    private val which: Int,
    private val fragment: SlideSettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        val settings = viewModel.alignmentResult.value?.dataOrNull() ?: return
        viewModel.viewModelScope.launch {
            when (which) {
                0 -> slideSettingsSaveSuspend(viewModel, settings, isChecked)
                else -> SlideTransitionUpdateLambda(viewModel, settings, isChecked)()
            }
        }
    }
}
