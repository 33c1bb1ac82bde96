/*
 * Callback that asks the camera list fragment's view model to cancel the Wi-Fi connect for one
 * serial number.
 */
package unnamed

import com.ralvalix.ce.ui.camera_list.CameraListFragment

class WifiConnectCancel(val fragment: CameraListFragment, val serialNumber: String) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.cancelWifiConnect(serialNumber)
    }
}
