/*
 * Forwards an entered password and save flag to the fragment's view model, which connects using
 * the IP address it already holds.
 */
package unnamed

import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpDialogFragment

class PasswordSubmitAction(
    private val fragment: FindMevoByIpDialogFragment
) : (String, Boolean) -> Unit {
    override fun invoke(pass: String, save: Boolean) {
        val realViewModel = fragment.viewModel
        realViewModel.connectToMevo(realViewModel.ipAddress, pass, save)
    }
}
