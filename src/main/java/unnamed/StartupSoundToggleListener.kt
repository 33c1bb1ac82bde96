/*
 * Toggle-group callback that forwards the group, the int value and the checked state unchanged to
 * the settings fragment's startup sound handler.
 */
package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class StartupSoundToggleListener(private val fragment: MevoSettingsFragment) :
		(MaterialButtonToggleGroup, Int, Boolean) -> Unit {
	override fun invoke(group: MaterialButtonToggleGroup, value: Int, checked: Boolean) {
		fragment.onStartupSoundButtonChecked(group, value, checked)
	}
}
