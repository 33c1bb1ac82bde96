/*
 * Adapts a two-argument Kotlin function to the fragment's password checked-change handler,
 * forwarding the button and its new state.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

// Function reference to MevoSettingsFragment::handlePasswordToggle
internal class PasswordToggleReference2(private val fragment: MevoSettingsFragment) : Function2<CompoundButton, Boolean, Unit> {

    override fun invoke(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.onPasswordCheckedChange(buttonView, isChecked)
    }
}
