/*
 * Watches a field in a new-password dialog and asks the fragment to validate both passwords on
 * each change, once the repeat field holds non-blank text.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import unnamed.LayoutNewPasswordBinding as PasswordDialogBinding

class RepeatPasswordWatcher(
    private val dialog: AlertDialog, fragment: MevoSettingsFragment,
    binding: PasswordDialogBinding,
) : TextWatcher {

    private val binding: PasswordDialogBinding
    private val fragment: MevoSettingsFragment

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The repeat field is read from the binding, not from s, so the check is the same
        // whichever field this watcher is attached to.
        if (binding.repeatPassword.text.toString().isNotBlank()) {
            fragment.validatePasswords(binding, dialog)
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    init {
        this.fragment = fragment
        this.binding = binding
    }
}
