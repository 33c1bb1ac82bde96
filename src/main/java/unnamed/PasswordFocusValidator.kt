/*
 * Checks the new-password field when it loses focus. If the fragment rejects the text, the field
 * shows the length hint as its error; otherwise the error is cleared.
 */
package unnamed

import android.view.View
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import unnamed.LayoutNewPasswordBinding as PasswordDialogBinding
import com.ralvalix.multicam.R

class PasswordFocusValidator(
    private val fragment: MevoSettingsFragment,
    private val binding: PasswordDialogBinding
) : View.OnFocusChangeListener
{
    override fun onFocusChange(v: View, hasFocus: Boolean)
    {
        if (!hasFocus)
        {
            val password = binding.newPassword.text.toString()
            if (!fragment.isPasswordValid(password))
            {
                binding.newPasswordLayout.error = fragment.getString(R.string.password_length_description)
                return
            }
        }
        // Reached when the field gains focus or holds valid text, so the error goes away while the
        // user edits.
        binding.newPasswordLayout.error = null
    }
}
