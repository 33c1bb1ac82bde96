/*
 * Text watcher that enables the dialog's positive button only while the text matches the IP
 * address pattern.
 */
package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog as CompatAlertDialog
import android.text.Editable
import android.text.TextWatcher

class InputValidationWatcher(
    private val dialog: CompatAlertDialog,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every change, so the button state follows the current text; null is matched as
        // empty text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = android.util.Patterns.IP_ADDRESS.matcher(s ?: "").matches()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
