/*
 * When the dialog is confirmed, asks the fragment's view model to change the password to the
 * repeat field's text and passes the save checkbox state.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import unnamed.LayoutNewPasswordBinding as PasswordDialogBinding

private class RepeatPasswordConfirmListener(
    private val fragment: MevoSettingsFragment,
    private val dialogBinding: PasswordDialogBinding
) {
    /**
     * The dialog itself is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(it: DialogInterface) {
        fragment.viewModel.changePassword(
            dialogBinding.repeatPassword.text.toString(),
            dialogBinding.savePasswordCheckBox.isChecked
        )
    }
}
