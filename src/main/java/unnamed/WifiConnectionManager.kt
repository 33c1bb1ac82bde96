/*
 * Builds the list of Wi-Fi networks shown for a camera reached over BLE, and sends connect and
 * forget requests through the BLE repository. observeNetworks combines three streams into one list
 * per emission: the device key-value session, scan responses paired with disconnect events, and
 * connectionChanges ticks. connect and forget record the in-flight network per MAC in
 * connectingNetworks or forgettingNetworks, then tick connectionChanges so the list redraws that
 * row as CONNECTING or FORGETTING. removeConnecting and removeForgetting clear those entries on
 * dispose or error. pendingMacs marks MACs whose error state is being resolved, until the session
 * emits again.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.WifiNetwork as ScanResult
import com.bridalio.mevo.client.controller.api.model.WifiSecurity
import com.bridalio.mevo.client.controller.api.model.responses.Response
import com.bridalio.utils.BitMaskUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Function3 as Combiner
import io.reactivex.android.schedulers.AndroidSchedulers

class WifiConnectionManager(
        val bleConnectionsRepository: BleConnections
) : MevoNetworkRepository {

    /**
     * Keyed by MAC, one network per device. It is set when a connect subscription starts, and
     * cleared when the device reports that network as the connected row, or on dispose or error.
     */
    private val connectingNetworks = mutableMapOf<String, ConnectionModels>()
    /**
     * Same per-MAC shape for a forget in progress. The entry is dropped once the saved list no
     * longer contains that network.
     */
    private val forgettingNetworks = mutableMapOf<String, ConnectionModels>()

    /**
     * Carries no meaningful data; each emission just makes combineLatest rerun the mapping below
     * against the current maps.
     */
    private val connectionChanges = PublishSubject.create<Boolean>()
    private val disconnectEvents = PublishSubject.create<Boolean>()

    /**
     * While a MAC is here, observeNetworks emits an empty list. The next session emission for that
     * MAC removes it.
     */
    private val pendingMacs = mutableSetOf<String>()

    override fun disconnect(macAddress: String): Completable {
        // Each completed disconnect feeds disconnectEvents, which the zip in observeNetworks needs
        // before it takes another scan response.
        return bleConnectionsRepository.disconnect(macAddress).doOnComplete { disconnectEvents.onNext(true) }
    }

    override fun observeNetworks(macAddress: String, password: String, serialNumber: String): Observable<Resource<List<ConnectionModels>, Throwable>> {
        // Any session emission ends a pending error-state recovery for this MAC.
        val session = bleConnectionsRepository.observeKeyValues(macAddress, password)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    pendingMacs.remove(macAddress)
                }

        // zip pairs the n-th disconnect event with the n-th filtered scan response. After the
        // seeded first pair, a new scan result comes through only once another disconnect has
        // completed. The startWith seeds let combineLatest emit before real data arrives: an empty
        // scan list flagged false and one connectionChanges tick.
        return Observable.combineLatest(session, Observable.zip(
                disconnectEvents.startWith(true),
                bleConnectionsRepository.observeNotifications(macAddress)
                        .filter(ResponseFilter.wifiScanFilter)
                        .filter(ResponseFilter.sizeFilter)
                        .startWith(Response()),
                ResponseSelector)
                        .flatMap(ResponseToSessionMapper(this, macAddress), false, Int.MAX_VALUE)
                        .startWith(emptyList<ScanResult>() to false)
                        .subscribeOn(AndroidSchedulers.mainThread()),
                connectionChanges.startWith(true).subscribeOn(AndroidSchedulers.mainThread()),
                Combiner<Map<String, KeyValue>, Pair<List<ScanResult>, Boolean>, Boolean, Resource<List<ConnectionModels>, Throwable>> { generalDataMap, scannedData, _ ->
                    if (pendingMacs.contains(macAddress)) {
                        // An empty result while the error-state recovery is pending; true goes in
                        // the same slot that takes unsuccessful below.
                        Resource.Success(emptyList(), true)
                    } else {

                        // The session map must hold this MAC. Otherwise !! throws, the stream
                        // errors, and the error hook clears this MAC's connecting and forgetting
                        // entries.
                        val network = generalDataMap[macAddress]!!
                        val MevoNetwork = connectingNetworks[macAddress]
                        val connectedNetworks = mutableListOf<ConnectionModels>()

                        // A missing value reads as 0, which sets neither flag checked below, so
                        // neither a connected row nor an error row is added.
                        val streamingInterface = network.getKeyValue("settings", "streaming_interface").getInt() ?: 0
                        if (BitMaskUtils.checkFlag(streamingInterface, 2) && network.contains("wi_fi")) {
                            // Currently connected Wi-Fi network
                            val connectedNetwork = network.get("wi_fi")
                            val ssid = connectedNetwork.getString("ssid", "")
                            if (ssid.isNotEmpty()) {
                                val frequency = connectedNetwork.getInteger("frequency", 0)
                                val signal = connectedNetwork.getInteger("signal", 0)
                                val securityType = connectedNetwork.getInteger(
                                        "security", 0)
                                val security = securityType.toSecurityType()
                                val connectedNetwork = WifiMevoNetwork(ssid, ConnectionModels.ConnectionState.CONNECTED, frequency.toFrequencyBand(), signal, security, true)
                                //Don't add connected network if we are in the middle of connecting
                                if (MevoNetwork == null || connectedNetwork == MevoNetwork) {
                                    connectedNetworks.add(connectedNetwork)
                                }
                            }
                        } else if (BitMaskUtils.checkFlag(streamingInterface, 4)) {
                            //Error State
                            val serial = if (serialNumber != null) {
                                // The error row is added only when the serial starts with "ZZ001",
                                // or when its characters at index 2 to 4 are "001". substring
                                // needs at least 5 characters. Example: "AB001X" gives "001".
                                if (serialNumber.startsWith("ZZ001")) "001" else
                                    serialNumber.substring(2, 5)
                            } else
                                "001"
                            if (serial == "001") {
                                // Add error state
                                connectedNetworks.add(DomainErrorState)
                            }
                        }
                        // Once the pending network shows up as the first row, the connect counts
                        // as done and its CONNECTING marker is removed.
                        if (connectedNetworks.isNotEmpty() && MevoNetwork == connectedNetworks.first()) {
                            connectingNetworks.remove(macAddress)
                        }
                        // Saved networks from the session's list entry; they mark scanned rows and
                        // decide when a forget has finished.
                        val fetchedNetworks = if (network.contains("list")) {
                            network.get("list").iterable().asSequence()
                                    .map(KeyValueMapper)
                                    .map(WifiListMapper(this))
                                    .toList()
                        } else {
                            emptyList()
                        }


                        // With no forget pending, the lookup is null, contains(null) is false, and
                        // the remove does nothing.
                        if (!fetchedNetworks.contains(forgettingNetworks[macAddress])) {
                            forgettingNetworks.remove(macAddress)
                        }
                        //Scanned Networks
                        val scannedNetworks = scannedData.first.asSequence()
                                .map(ScanResultMapper(this))
                                .filter(DuplicateNetworkFilter(connectedNetworks))
                                .map(SelectedItemsMapper(fetchedNetworks))
                                .toList()

                        val frequency = WifiBand.GHZ_2_4
                        val twoPointFourNetworkList = scannedNetworks.asSequence().filterIsInstance<WifiMevoNetwork>().filter { it.frequency == frequency }.toList()

                        val duplicatedScannedNetworkIds = mutableListOf<String>()
                        // An SSID scanned on both bands collapses into one row. The 5 GHz entry
                        // becomes GHZ_2_4_AND_5 and its SSID is recorded. The filter then drops
                        // that SSID's 2.4 GHz entry and any non-WifiMevoNetwork row with it.
                        // Example: "Home" at 2.4 and 5 GHz leaves a single "Home" row with
                        // GHZ_2_4_AND_5.
                        val allNetworks = scannedNetworks.map {
                            if (it is WifiMevoNetwork) {
                                if (it.frequency == WifiBand.GHZ_5) {
                                    val twoPointFour = twoPointFourNetworkList.firstOrNull { twoPointFour -> twoPointFour.ssid == it.ssid }
                                    if (twoPointFour == null) {
                                        it
                                    } else {
                                        duplicatedScannedNetworkIds.add(it.ssid)
                                        it.copy(frequency = WifiBand.GHZ_2_4_AND_5)
                                    }
                                } else {
                                    it
                                }
                            } else {
                                it
                            }
                        }.filter { !(duplicatedScannedNetworkIds.contains(it.ssid) && (it !is WifiMevoNetwork || it.frequency == frequency)) }

                        // A false second value means the scan request did not succeed. An error
                        // row overrides that, so unsuccessful stays false when the device is in
                        // error.
                        val requestUnsuccessful = !scannedData.second
                        val isConnectionError = connectedNetworks.contains(DomainErrorState)
                        val unsuccessful = requestUnsuccessful && !isConnectionError
                        // DisconnectedMarker closes the list only when there is no error row and
                        // the scan did not fail.
                        val disconnected = if (unsuccessful || isConnectionError) emptyList<ConnectionModels>() else listOf(DisconnectedMarker)

                        // Rows are ordered connected row, merged scan rows, then the marker. When
                        // both maps match the same row, connecting wins, since it is checked
                        // first. Only WifiMevoNetwork rows change state.
                        val result = ((connectedNetworks + allNetworks) + disconnected).map {
                            when {
                                connectingNetworks[macAddress] == it -> {
                                    when (it) {
                                        is WifiMevoNetwork -> it.copy(state = ConnectionModels.ConnectionState.CONNECTING)
                                        else -> it
                                    }
                                }
                                forgettingNetworks[macAddress] == it -> {
                                    when (it) {
                                        is WifiMevoNetwork -> it.copy(state = ConnectionModels.ConnectionState.FORGETTING)
                                        else -> it
                                    }
                                }
                                else -> it
                            }
                        }
                        Resource.Success(result, unsuccessful)
                    }
                })

                .doOnDispose {
                    // Disposing or failing the combined stream clears both in-flight entries for
                    // this MAC and ticks connectionChanges. Because of share(), disposal reaches
                    // here only after the last subscriber leaves.
                    removeConnecting(this, macAddress)
                    removeForgetting(this, macAddress)
                }
                .doOnError {
                    removeConnecting(this, macAddress)
                    removeForgetting(this, macAddress)
                }
                .share()

    }

    /**
     * Sends a Wi-Fi row's settings over BLE. With disconnectFirst, a status fetch runs first and
     * its result is ignored. markConnecting decides whether the row shows as CONNECTING while the
     * request runs.
     */
    override fun connect(
            macAddress: String,
            mevoNetwork: ConnectionModels,
            networkConfig: WifiConfigBase,
            markConnecting: Boolean,
            disconnectFirst: Boolean
    ): Completable {
        val single = when (mevoNetwork) {
            is WifiMevoNetwork -> {
                (if (disconnectFirst) {
                    bleConnectionsRepository.fetchStatus(macAddress)
                } else {
                    Single.just(true)
                }).flatMap {
                    // The security enum maps one-to-one. The cast to WifiConfigBase.Wifi runs
                    // inside flatMap, so a config of another type surfaces as an error of the
                    // returned Completable.
                    bleConnectionsRepository.configure(
                            macAddress,
                            mevoNetwork.ssid,
                            when (mevoNetwork.security) {
                                ConnectionModels.SecurityType.NONE -> WifiSecurity.NONE
                                ConnectionModels.SecurityType.WEP -> WifiSecurity.WEP
                                ConnectionModels.SecurityType.WPA_OR_WPA2 -> WifiSecurity.WPA_OR_WPA2
                                ConnectionModels.SecurityType.WPA_OR_WPA2_ENTERPRISE -> WifiSecurity.WPA_OR_WPA2_ENTERPRISE
                            },
                            networkConfig as WifiConfigBase.Wifi
                    )
                            .doOnSuccess(ConnectSuccessLogger)
                            .doOnError(ConnectFailureLogger)
                            .map(AlwaysTrueMapper)
                }
            }
            is DomainErrorState -> {
                // These steps run when connect is called, before any subscription. observeNetworks
                // therefore switches to an empty list at once and stays there until the session
                // emits again.
                pendingMacs.add(macAddress)
                connectionChanges.onNext(true)
                bleConnectionsRepository.fetchStatus(macAddress)
                        .doOnSuccess { Logger.error("connectMevoToNetwork: ShowWifiNetwork: $it") }
                        .doOnError { Logger.error("connectMevoToNetwork: ShowWifiNetwork: $it") }
                        .map { true }
            }
            else -> Single.just(true)
        }.doOnSubscribe {
            // The connecting entry is recorded at subscribe time, not when connect is called.
            if (markConnecting) {
                Logger.debug("addConnectingNetworks")
                connectingNetworks[macAddress] = mevoNetwork
                connectionChanges.onNext(true)
            }
        }.doOnDispose {
            // On success the entry stays until observeNetworks sees it as the connected row.
            removeConnecting(this, macAddress)
        }.doOnError { e ->
            removeConnecting(this, macAddress)
        }
        // Keeps only completion or error; the Boolean result is dropped.
        return CompletableFromSingle(single)
    }

    /**
     * Always marks the network as FORGETTING on subscribe. Non-Wi-Fi rows complete at once, with
     * no BLE call.
     */
    override fun forget(macAddress: String, mevoNetwork: ConnectionModels): Completable {
        val single = when (mevoNetwork) {
            is WifiMevoNetwork -> {
                bleConnectionsRepository.forgetNetwork(macAddress, mevoNetwork.ssid)
                        .doOnSuccess { Logger.debug("forgetNetwork: $it") }
                        .doOnError { Logger.error("forgetNetwork: $it") }
                        .map { true }
            }
            else -> Single.just(true)

        }.doOnSubscribe {
            Logger.debug("addConnectingNetworks")
            forgettingNetworks[macAddress] = mevoNetwork
            connectionChanges.onNext(true)
        }.doOnDispose {
            // On success the entry stays until the saved list stops containing the network.
            removeForgetting(this, macAddress)
        }.doOnError { e ->
            removeForgetting(this, macAddress)
        }
        return CompletableFromSingle(single)
    }

    /**
     * Device security codes 1 to 3 map to WEP, WPA/WPA2 and enterprise. Any other value, 0
     * included, becomes NONE.
     */
    fun Int.toSecurityType() = when (this) {
        1 -> ConnectionModels.SecurityType.WEP
        2 -> ConnectionModels.SecurityType.WPA_OR_WPA2
        3 -> ConnectionModels.SecurityType.WPA_OR_WPA2_ENTERPRISE
        else -> ConnectionModels.SecurityType.NONE
    }

    companion object {
        /**
         * Each helper clears one per-MAC entry on the given manager, then ticks connectionChanges
         * so open network lists redraw.
         */
        private fun removeConnecting(manager: WifiConnectionManager, macAddress: String) {
            Logger.debug("removeConnectingNetworks")
            manager.connectingNetworks.remove(macAddress)
            manager.connectionChanges.onNext(true)
        }

        private fun removeForgetting(manager: WifiConnectionManager, macAddress: String) {
            Logger.debug("removeConnectingNetworks")
            manager.forgettingNetworks.remove(macAddress)
            manager.connectionChanges.onNext(true)
        }
    }
}
