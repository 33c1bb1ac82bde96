/*
 * Function reference that forwards a compound button's checked change to the bound settings
 * fragment's speaker handler, passing the button and its new checked state unchanged.
 */
package unnamed

import android.widget.CompoundButton
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class SoundToggleReference(fragment: MevoSettingsFragment) : FunctionReferenceImpl(2, fragment, MevoSettingsFragment::class.java, "onSpeakerCheckedChange", "onSpeakerCheckedChange(Landroid/widget/CompoundButton;Z)V", 0), Function2<CompoundButton, Boolean, Any?> {
    override fun invoke(p1: CompoundButton, p2: Boolean) {
        (receiver as MevoSettingsFragment).onSpeakerCheckedChange(p1, p2)
    }
}
