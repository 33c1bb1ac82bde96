/*
 * A checked-change callback that forwards the button and its new checked state to the settings
 * fragment's speaker handler.
 */
package unnamed

import android.widget.CompoundButton

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class SoundToggleHandler(
    private val fragment: MevoSettingsFragment,
) : (CompoundButton, Boolean) -> Unit {
    override fun invoke(button: CompoundButton, on: Boolean) {
        fragment.onSpeakerCheckedChange(button, on)
    }
}
