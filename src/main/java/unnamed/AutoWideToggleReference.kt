/*
 * Forwards a checked-change callback's button and state, unchanged, to the held fragment's
 * onAutoWideCheckedChange, so the fragment can act as a two-argument function.
 */
package unnamed

import android.widget.CompoundButton

import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

// Reference to MevoSettingsFragment.handleAutoWideToggle.
class AutoWideToggleReference(private val fragment: MevoSettingsFragment) : Function2<CompoundButton, Boolean, Unit>
{
    override operator fun invoke(buttonView: CompoundButton, isChecked: Boolean)
    {
        fragment.onAutoWideCheckedChange(buttonView, isChecked)
    }
}
