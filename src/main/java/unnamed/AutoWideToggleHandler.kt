/*
 * Passes each auto-wide switch change, button and new checked state, straight on to the settings
 * fragment.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class AutoWideToggleHandler(private val fragment: MevoSettingsFragment) :
    (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, checked: Boolean) {
        fragment.onAutoWideCheckedChange(button, checked)
    }
}
