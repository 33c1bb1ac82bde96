/*
 * Links the setup list's item actions to the fragment's view model. The bound listener opens a
 * menu for saved Wi-Fi networks. Tapping a Wi-Fi item that is neither connected nor connecting
 * asks for credentials by security type or connects with an empty password. Tapping a show-network
 * item connects directly, and refresh runs the refresh use case for the view model's Mevo. Retry
 * does nothing.
 */
package unnamed

import android.view.View
import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel
import io.reactivex.rxkotlin.addTo

class SetupMevoItemCallbacks(private val fragment: SetupMevoFragment) : NetworkAdapter.Callbacks {

    override fun getRetryAction(): () -> Unit = NoOpAction

    override fun bindListener(): (StatefulItem, View) -> Unit = { item: StatefulItem, view: View ->
        fragment.viewModel.run {
            // Unsaved networks and all other item types get no menu.
            if (item is WifiMevoNetworkListItem && item.saved) {
                events.castAndSetEvent(SetupMevoViewModel.Event.ShowWifiNetworkMenu(item, view))
            }
        }
    }

    override val itemHandler: (StatefulItem) -> Unit = { item ->
        fragment.viewModel.run {
            when (item) {
                is WifiMevoNetworkListItem -> {
                    // Items already connected or connecting are left alone, so tapping them does
                    // nothing.
                    if (item.state != ConnectionModels.ConnectionState.CONNECTED &&
                        item.state != ConnectionModels.ConnectionState.CONNECTING
                    ) {
                        if (!item.saved) {
                            // WEP and WPA/WPA2 need a password prompt, while enterprise networks
                            // need their own data prompt.
                            when (item.security) {
                                ConnectionModels.SecurityType.WEP, ConnectionModels.SecurityType.WPA_OR_WPA2 -> {
                                    events.castAndSetEvent(SetupMevoViewModel.Event.RequestWifiPassword(item))
                                }
                                ConnectionModels.SecurityType.WPA_OR_WPA2_ENTERPRISE -> {
                                    events.castAndSetEvent(SetupMevoViewModel.Event.RequestWifiEnterpriseData(item))
                                }
                                // Open networks need no credentials, so they connect at once with
                                // an empty password.
                                ConnectionModels.SecurityType.NONE -> connectToWifiWithPassword(item, "")
                            }
                        } else {
                            // Saved networks skip every prompt and connect with an empty password.
                            connectToWifiWithPassword(item, "")
                        }
                    }
                }
                is ShowWifiNetworkListItem -> connectToWifiWithPassword(item, "")
                is RefreshNetworksItem -> {
                    // The subscription is added to compositeDisposable, so it is disposed with the
                    // view model's other work. Item types not matched above are ignored.
                    refreshListUseCase(mevoId)
                        .subscribe()
                        .addTo(compositeDisposable)
                }
            }
        }
    }
}
