/*
 * Forwards each checked-state change, with the button and its new state, to the settings
 * fragment's auto-turn-off handler.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class AutoTurnOffToggleRef(
    private val fragment: MevoSettingsFragment
) : (CompoundButton, Boolean) -> Unit{
    override fun invoke(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.onAutoTurnOffCheckedChange(buttonView, isChecked)
    }
}
