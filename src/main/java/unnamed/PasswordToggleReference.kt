/*
 * A checked-change callback that forwards the switch and its new checked state to the settings
 * fragment's onPasswordCheckedChange.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class PasswordToggleReference(private val fragment: MevoSettingsFragment) : Function2<CompoundButton, Boolean, Unit> {
    override fun invoke(switch: CompoundButton, isChecked: Boolean) {
        fragment.onPasswordCheckedChange(switch, isChecked)
    }
}
