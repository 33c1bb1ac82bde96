/*
 * Dialog click handler for picking an LED mode. It maps the clicked row to a LedMode, launches the
 * change in the view model's scope and closes the dialog.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class LedModeClickListener(
    private val fragment: MevoSettingsFragment,
    private val modes: List<ListItem>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val modeId = modes[which].id.toInt()
        // The item id is used as the LedMode ordinal, so ids must follow enum order. An id outside
        // that range throws.
        val mode = LedMode.values()[modeId]
        val viewModel = fragment.viewModel
        Logger.d("Mevo led mode changed: ${mode}")
        val args = ChangeMevoLedModeParams(viewModel.mevoId, mode)
        viewModel.viewModelScope.launch {
            SettingsLoadingLambda(viewModel, args)(this)
        }
        dialog.dismiss()
    }
}
