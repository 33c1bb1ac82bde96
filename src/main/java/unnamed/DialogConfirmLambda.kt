/*
 * Calls the fragment view model's changePassword with fixed arguments whenever the dialog callback
 * fires, and does not use the dialog it is given.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment

class DialogConfirmLambda(val fragment: MevoSettingsFragment) : (DialogInterface) -> Unit{
    override fun invoke(dialog : DialogInterface) {
        fragment.viewModel.changePassword("",true)
    }
}
