package unnamed

import com.ralvalix.mevo_list.presentation.setup_device.SetupDeviceFragment

/** The Wi-Fi password typed in the connect-the-phone dialog goes to the screen's view model. */
class PasswordDialogCallback(private val fragment: SetupDeviceFragment) : (String) -> Unit {
    override fun invoke(password: String) {
        fragment.viewModel.connectWifi(password)
    }
}
