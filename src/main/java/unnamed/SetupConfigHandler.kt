/*
 * Callback that takes a Wi-Fi configuration. It asks the fragment's view model to connect, using
 * that configuration together with the item carried by the stored event.
 */
package unnamed

import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel
import unnamed.WifiConfigBase.Wifi as WifiConfig

class SetupConfigHandler(
    private val fragment: SetupMevoFragment,
    private val sourceState: SetupMevoViewModel.Event
) : (WifiConfig) -> Unit {

    /**
     * The stored event must be RequestWifiEnterpriseData. Any other Event makes the cast throw
     * ClassCastException when invoked.
     */
    override fun invoke(p1: WifiConfig) {
        fragment.viewModel.connectToWifi(
            (sourceState as SetupMevoViewModel.Event.RequestWifiEnterpriseData).item,
            p1
        )
    }
}
