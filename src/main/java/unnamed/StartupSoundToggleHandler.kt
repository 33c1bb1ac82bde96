/*
 * Acts as a bound three-argument function reference to the settings fragment's
 * onStartupSoundButtonChecked. It can be passed wherever a (toggle group, Int, Boolean) callback
 * is expected.
 */
package unnamed

import com.google.android.material.button.MaterialButtonToggleGroup
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class StartupSoundToggleHandler(fragment: MevoSettingsFragment) :
    FunctionReferenceImpl(
      3, fragment, MevoSettingsFragment::class.java, "onStartupSoundButtonChecked",
      "onStartupSoundButtonChecked(Lcom/google/android/material/button/MaterialButtonToggleGroup;IZ)V", 0
    ),
    Function3<MaterialButtonToggleGroup, Int, Boolean, Any?> {
    /**
     * Casts the stored receiver back to the fragment and forwards all three arguments unchanged.
     */
    override fun invoke(p1: MaterialButtonToggleGroup, p2: Int, p3: Boolean) {
        (receiver as MevoSettingsFragment).onStartupSoundButtonChecked(p1, p2, p3)
    }
}
