/*
 * On show, disables the dialog's positive button, because AlertDialog creates its buttons only
 * when the dialog is shown.
 */
package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog as CompatAlertDialog

class PositiveButtonDisabler(val dialog: CompatAlertDialog) : DialogInterface.OnShowListener {
				
				override fun onShow(dialogInterface: DialogInterface?) {
				 dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
				}
}
