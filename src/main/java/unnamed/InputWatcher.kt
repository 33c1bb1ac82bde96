/*
 * Keeps an alert dialog's positive button enabled only while the watched text is non-blank, and
 * rechecks this on every text change.
 */
package unnamed

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog as m2

class InputWatcher(
    val dialog: m2
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Blank covers null, empty and whitespace-only text, so typing a single space keeps the
        // button disabled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrBlank()
    }
}
