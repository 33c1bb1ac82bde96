/*
 * Dialog callback that passes the entered password text and the save-password checkbox state to
 * onConfirm; the dialog argument itself is ignored.
 */
package unnamed

import android.content.DialogInterface
import unnamed.DialogPasswordProtectedBinding as PasswordDialogBinding2

class PasswordDialogConfirmListener(private val onConfirm: (String, Boolean) -> Unit,
                                      private val binding: PasswordDialogBinding2) : (DialogInterface) -> Unit {
        override fun invoke(p1: DialogInterface) {
            onConfirm(binding.inputEditText.text.toString(), binding.savePasswordCheckBox.isChecked)
        }
    }
