package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeSettingsFragment
import kotlinx.coroutines.launch

/**
 * The edge-wipe switches: [which] 0 is the reverse switch, 1 the flip-flop switch. The new state is
 * saved into the loaded settings; before the first load nothing is saved.
 */
class EdgeWipeCheckedListener(
    private val which: Int,
    private val fragment: EdgeWipeSettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        val settings = viewModel.alignmentResult.value?.dataOrNull() ?: return
        viewModel.viewModelScope.launch {
            when (which) {
                0 -> EdgeWipeSuspendLambda(viewModel, settings, isChecked)(this)
                else -> UpdateEdgeWipeLambda(viewModel, settings, isChecked)()
            }
        }
    }
}
