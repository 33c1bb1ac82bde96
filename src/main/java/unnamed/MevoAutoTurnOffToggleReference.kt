/*
 * Adapts the fragment's onAutoTurnOffCheckedChange to a two-argument function and passes the
 * button and its checked state through unchanged.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class MevoAutoTurnOffToggleReference(val fragment: MevoSettingsFragment) :
	Function2<CompoundButton, Boolean, Unit> {
	
	override fun invoke(button: CompoundButton, isChecked: Boolean) {
		fragment.onAutoTurnOffCheckedChange(button, isChecked)
	}
}
