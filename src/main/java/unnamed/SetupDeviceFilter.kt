/*
 * Predicate that keeps only MevoCamera items whose device id is in the scan data's
 * selectedDeviceIds.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.setup_device.SetupDeviceViewModel

class SetupDeviceFilter(private val parent: SetupDeviceViewModel.ScanCallback) : Function1<BrowserPage, Boolean> {
    override fun invoke(item: BrowserPage): Boolean {
        return parent.data.selectedDeviceIds.contains(item.deviceId()) && item is MevoCamera
    }
}
