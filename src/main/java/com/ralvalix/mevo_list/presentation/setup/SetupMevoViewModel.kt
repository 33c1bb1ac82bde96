/*
 * Drives a setup screen that links the device named by mevoId over BLE, lists the Wi-Fi networks
 * it reports and joins it to one of them. onStart calls connect, whose BLE success triggers
 * loadNetworks, and onStop calls disconnect. Every list result passes through setNetworkList into
 * viewState, while prompts and failures go out once each through events. selectedItem and
 * selectedPassword are shared by the Wi-Fi join path, setNetworkList and onWifiConnected, so
 * whichever runs last decides what onWifiConnected dispatches.
 */
package com.ralvalix.mevo_list.presentation.setup

import android.view.View
import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import unnamed.ConnectionModels
import unnamed.MevoBleDisconnector as DisconnectFromMevoBleUseCase
import unnamed.Logger
import unnamed.ProductionAction
import unnamed.MevoBleConnector
import unnamed.MevoDependencies2
import unnamed.MevoNetworkUpdater
import unnamed.MevoRepositories
import unnamed.Resource
import unnamed.ResultWrapper
import androidx.lifecycle.MutableLiveData as SettableLiveData
import unnamed.StatefulItem
import unnamed.StorageHolder
import unnamed.WifiConfigBase
import unnamed.WifiMevoNetworkListItem
import unnamed.castAndSet
import unnamed.castAndSetEvent
import unnamed.onIo
import unnamed.onIoToMain
import unnamed.subscribeSafe
import unnamed.valueOrThrow

class SetupMevoViewModel(
        val mevoId: String,
        private val connectToMevoBleUseCase: MevoBleConnector,
        private val disconnectFromMevoBleUseCase: DisconnectFromMevoBleUseCase,
        private val getMevoNetworksUseCase: GetMevoNetworksUseCase,
        private val connectMevoToWifiUseCase: MevoNetworkUpdater,
        val forgetMevoNetworkUseCase: MevoRepositories,
        private val saveWifiCredentialsUseCase: StorageHolder,
        val refreshListUseCase: MevoDependencies2
) : BaseViewModel() {

    /**
     * Starts with an empty success list so valueOrThrow has a state to copy on the first update.
     */
    val viewState: LiveData<ViewState> = SettableLiveData(ViewState())
    val events: LiveData<ResultWrapper<Event>> = SettableLiveData()

    /**
     * Set while a BLE connect is running or done; only disconnect clears it, which lets connect
     * run again.
     */
    private var connectDisposable: Disposable? = null
    private var selectedItem: StatefulItem? = null
    private var selectedPassword: String? = null

    data class ViewState(
            val list: Resource<List<StatefulItem>, Throwable> = Resource.Success(emptyList(), false),
            val canMoveOn: Boolean = false
    )

    sealed class Event {
        data class RequestWifiPassword(val item: StatefulItem) : Event()
        data class RequestMevoPassword(val mevoId: String, val mevoName: String) : Event()
        data class ConnectToNetworkError(val error: Throwable, val item : StatefulItem, val password: String) : Event()
        data class RequestWifiEnterpriseData(val item : WifiMevoNetworkListItem) : Event()
        data class ShowWifiNetworkMenu(val item: WifiMevoNetworkListItem, val anchor: View) : Event()
        object Reset : Event()
    }

    override fun onStart() {
        super.onStart()
        connect()
    }

    override fun onStop() {
        super.onStop()
        disconnect()
    }

    fun connect() {
        // A second onStart or connect call while linked does nothing.
        if (connectDisposable != null) return

        // Shows an empty list with its flag set to true, unlike the cleared lists below, which
        // pass false.
        setNetworkList(Resource.Success(emptyList(), true))

        // Networks are loaded only after the BLE link succeeds, first without a password; a link
        // failure resets the screen.
        connectDisposable = connectToMevoBleUseCase.connectToMevo(mevoId).onIoToMain()
                .subscribe({
                    loadNetworks(null, false)
                }, {
                    onConnectionFailed(it)
                })

    }

    fun connectToWifi(item: StatefulItem, networkConfig: WifiConfigBase.Wifi) {
        // Cleared first so a failed join leaves no earlier selection behind for onWifiConnected.
        selectedItem = null
        selectedPassword = null

        val connectToWifiDisposable = connectMevoToWifiUseCase.updateMevoNetwork(mevoId, item, networkConfig, trySoftAp = true, dontReboot = false).onIoToMain()
                .subscribe({
                    selectedItem = (item as? WifiMevoNetworkListItem)
                    // The password is kept only for a network not yet saved: an unsaved item
                    // joined with "abc" keeps "abc", while a saved item keeps null.
                    selectedPassword = if (item is WifiMevoNetworkListItem && !item.saved) networkConfig.password else null

                    // For an item that is not a WifiMevoNetworkListItem, success does nothing
                    // further.
                    if (selectedItem != null) {
                        // A newly entered password is stored before moving on
                        if (selectedPassword != null) {
                            val completable = saveWifiCredentialsUseCase(
                                    item.name,
                                    networkConfig.identity,
                                    selectedPassword!!, (item as WifiMevoNetworkListItem).security.ordinal,
                                    networkConfig.phase2,
                                    networkConfig.eap
                            )
                            // Success and failure of the save both call onWifiConnected, so a
                            // failed save never blocks moving on.
                            disposables.add(completable.onIoToMain().subscribe({
                                onWifiConnected()
                            }, {
                                onWifiConnected()
                            }))

                        } else {
                            onWifiConnected()
                        }
                    }
                }, {
                    Logger.logErrorMessage(it, "connectToWifi: $it")
                    // The error event carries the entered password, or an empty one when none was
                    // set.
                    events.castAndSetEvent(Event.ConnectToNetworkError(it, item, networkConfig.password ?: ""))
                })
        connectToWifiDisposable.addTo(disposables)
    }

    /**
     * The camera took the network: the screen moves on with it to connect the phone to the same
     * network (with the password just entered, or none for a saved network).
     */
    fun onWifiConnected() {
        // Moving on is allowed as soon as the device takes the network, whatever the list shows.
        viewState.castAndSet(viewState.valueOrThrow().copy(canMoveOn = true))
        (selectedItem as? WifiMevoNetworkListItem)?.let {
            dispatch(ProductionAction.ProductionCommand.SetupDevice(it.name, it.security.ordinal, selectedPassword, listOf(mevoId)))
        }
    }

    fun connectToWifiWithPassword(item: StatefulItem, password: String) {
        // Builds a config holding only the password and methodType, then joins like any other
        // network.
        connectToWifi(item, WifiConfigBase.Wifi(
                password = password,
                methodType = 1
        ))
    }

    fun disconnect() {
        connectDisposable?.dispose()
        connectDisposable = null

        // The BLE disconnect request runs on the IO scheduler and its result is not awaited.
        disconnectFromMevoBleUseCase.disconnectMevo(mevoId).onIo().subscribeSafe()
    }

    fun loadNetworks(password: String?, savePassword: Boolean) {
        val networks = getMevoNetworksUseCase(mevoId, password, savePassword)

        // Loading is emitted first, so the list shows loading before the first result arrives.
        networks.onIoToMain().startWith(Resource.Loading).subscribe({ data ->
            Logger.log("connectingNetworks: handleData")

            // On any error the list is emptied; a password request asks the user for the device
            // password, and any other error resets the connection.
            if (data is Resource.Error) {
                setNetworkList(Resource.Success(emptyList(), false))
                val error = data.error
                if (error is GetMevoNetworksUseCase.PasswordRequestedError) {
                    events.castAndSetEvent(Event.RequestMevoPassword(error.mevoId, error.mevoName))
                } else {
                    onConnectionFailed(error)
                }
            } else {
                // Every non-error value, Loading included, is cast and shown as the list.
                setNetworkList(data as Resource<List<StatefulItem>,Throwable>)
            }
        }, { error -> Logger.logError(error) }).addTo(disposables)
    }

    private fun onConnectionFailed(error: Throwable) {
        Logger.logErrorMessage(error, "onConnectionFailed: $error")
        // Disconnecting first clears connectDisposable, so a later connect can start a fresh link.
        disconnect()
        setNetworkList(Resource.Success(emptyList(), false))
        events.castAndSetEvent(Event.Reset)
    }

    private fun setNetworkList(list: Resource<List<StatefulItem>, Throwable>) {
        // Selection rule: if any network is CONNECTING nothing is selected, otherwise the first
        // CONNECTED one is; for example [A CONNECTED, B CONNECTING] selects none, [A CONNECTED, B
        // DISCONNECTED] selects A, and Loading or Error selects none.
        var selectedNetwork: StatefulItem? = null
        if (list is Resource.Success) {
            // A network that is still connecting leaves nothing selected
            val connectingNetwork = list.data.firstOrNull { it.state == ConnectionModels.ConnectionState.CONNECTING }
            if (connectingNetwork == null) {
                selectedNetwork = list.data.firstOrNull { it.state == ConnectionModels.ConnectionState.CONNECTED  }
            }
        }

        // This replaces the item set by connectToWifi, so a later list update decides what
        // onWifiConnected dispatches.
        selectedItem = selectedNetwork
        val canMoveOn = selectedItem != null

        // canMoveOn follows the selection: true only when a connected network was found.
        viewState.castAndSet(viewState.valueOrThrow().copy(list = list, canMoveOn = canMoveOn))
    }
}
