/*
 * Keeps one DeviceInfo per MAC address and exposes Wi-Fi setup operations on it as RxJava streams,
 * passing transport work to a BridgeSource. An entry must first be made by connect. The scan,
 * notification, cache and configuration calls look the entry up and fail with
 * IllegalStateException when isConnected returns true, which means there is no entry or its valid
 * flag is false. Scans gather networks into the entry's wifiNetworks and paired state, which
 * clearCache resets. observeKeyValues turns notifications into a shared snapshot subject.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import com.bridalio.mevo.client.controller.api.model.WifiSecurity
import com.bridalio.mevo.client.controller.api.model.responses.Response
import com.ralvalix.cameraman.command.ResponseConfigureSta
import com.ralvalix.cameraman.command.ResponseForgetNetwork
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * A simple concrete implementation of [BleConnections] interface.
 */
class WifiConnectionRepository(var dataSource: BridgeSource): BleConnections {

    /**
     * Entries are created by connect and removed by disconnect, and an address with no entry is
     * rejected by the guarded calls.
     */
    val connections = mutableMapOf<String, DeviceInfo>()
    /**
     * Holds the latest snapshot of every connection's keyValue, and as a BehaviorSubject it
     * replays that snapshot to each new subscriber.
     */
    val cacheDataSubject = BehaviorSubject.create<Map<String,KeyValue>>()

    override fun disconnect(macAddress: String): Completable {
        // The entry is removed before dataSource.disconnect is called, so from this point on later
        // calls see the address as unknown. An unknown address completes at once.
        return if (connections.containsKey(macAddress)) {
            val info = connections[macAddress]!!
            connections.remove(macAddress)
            dataSource.disconnect(info)
        } else {
            Completable.complete()
        }
    }

    override fun connect(macAddress: String, ready: Boolean): Single<DeviceInfo> {
        // An existing entry is returned without contacting dataSource. Otherwise a DeviceInfo with
        // blank fields is stored before dataSource.connect runs, so a repeated call while
        // connecting gets that stored entry.
        return if (connections.containsKey(macAddress)) {
            Single.just(connections[macAddress])
        } else {
            val info = DeviceInfo("", macAddress, "")
            info.ready = ready
            connections[macAddress] = info
            dataSource.connect(info)
        }
    }

    override fun scanNetworks(macAddress: String): Observable<Pair<List<WifiNetwork>, Boolean>> {
        // isConnected returns true when there is no usable entry, and that is the case rejected
        // here. The same check guards the methods below.
        if (isConnected(macAddress)) {
            return Observable.error(IllegalStateException("Not connected to $macAddress"))
        }

        val info = connections[macAddress]!!
        return dataSource.scanWifiNetworks(info)
            .doOnNext(ScannedNetworksConsumer(info))
            .doOnComplete(ScanCompleteAction(info))
            .map(ScanResultMapper(info))
    }

    /**
     * Replaces networkList with the latest batch and adds each network to wifiNetworks keyed by
     * hashCode. Networks therefore pile up across batches, and networks with equal hash codes
     * overwrite each other.
     */
    private class ScannedNetworksConsumer<T>(private val info: DeviceInfo) : RxConsumer<T> {
        override fun accept(value: T) {
            val list = value as List<WifiNetwork>
            info.networkList.clear()
            info.networkList.addAll(list)
            for (network in list) {
                info.wifiNetworks.put(network.hashCode(), network)
            }
        }
    }

    /**
     * Runs on scan completion. It marks the device paired, rebuilds wifiNetworks from the last
     * batch only and then empties networkList. Example: batches [A,B] then [B,C] leave
     * wifiNetworks holding B and C.
     */
    private class ScanCompleteAction(private val info: DeviceInfo) : RxAction {
        override fun run() {
            info.paired = true
            info.wifiNetworks.clear()
            for (network in info.networkList) {
                info.wifiNetworks.put(network.hashCode(), network)
            }
            info.networkList.clear()
        }
    }

    private class ScanResultMapper(private val info: DeviceInfo) : Mapper<List<WifiNetwork>, Pair<List<WifiNetwork>, Boolean>> {
        /**
         * Ignores the emitted batch and returns every value now in wifiNetworks together with the
         * paired flag. doOnComplete runs after the last mapping, so results sent during a scan
         * carry the earlier paired value. After clearCache, batches [A,B] then [B,C] yield two and
         * then three networks, both with false.
         */
        override fun apply(it: List<WifiNetwork>): Pair<List<WifiNetwork>, Boolean> {
            val networks = ArrayList<WifiNetwork>(info.wifiNetworks.size())
            for (i in 0 until info.wifiNetworks.size()) {
                networks.add(info.wifiNetworks.valueAt(i))
            }
            return networks to info.paired
        }
    }

    override fun observeNotifications(macAddress: String): Observable<Response> {
        if (isConnected(macAddress)) {
            return Observable.error(IllegalStateException("Not connected to $macAddress"))
        }

        val info = connections[macAddress]!!
        // Subscribers receive the device's notifications on an io scheduler thread.
        return info.apiController.notificationsSubject.observeOn(Schedulers.io())
    }

    override fun observeKeyValues(macAddress: String, password: String): Observable<Map<String, KeyValue>> {
        return if (isConnected(macAddress)) {
            Observable.error(IllegalStateException("Not connected to $macAddress"))
        } else {
            // Starting with an empty Response makes ConnectFunction run once at subscription.
            // After that it runs again only when network-change notifications pause for 300 ms,
            // and each KeyValue it yields becomes true.
            val result = observeNotifications(macAddress)
                .filter(NetworkChangedPredicate)
                .debounce(300, TimeUnit.MILLISECONDS)
                .startWith(Response())
                .flatMap(ConnectFunction(this, macAddress, password))
                .map(KeyValueToTrueMapper)

            // Each settings-updated notification triggers ImportSettingsConsumer. startWith(true)
            // lets combineLatest fire as soon as the first ConnectFunction result arrives.
            val settingsUpdatedObs = observeNotifications(macAddress)
                .filter(SettingsUpdatedFilter)
                .doOnNext(ImportSettingsConsumer(this, macAddress))
                .map(ResponseToTrueMapper)
                .startWith(true)

            // Each combined emission pushes a fresh map from every connection's address to its
            // keyValue, so the snapshot covers all devices, not just macAddress.
            val retval = Observable.combineLatest(result, settingsUpdatedObs, BiFunction { _: Boolean, _: Boolean ->
                cacheDataSubject.onNext(connections.map { mac ->
                    mac.key to mac.value.keyValue
                }.toMap())
                true
            })
            // switchMap subscribes to the shared subject again on each combined emission. Its
            // replay of the latest value delivers the snapshot just pushed, and callers also see
            // snapshots pushed by other subscriptions.
            retval.switchMap(Mapper<Boolean, Observable<Map<String,KeyValue>>> { cacheDataSubject })
        }
    }

    private object KeyValueToTrueMapper : Mapper<KeyValue, Boolean> {
        override fun apply(it: KeyValue) = true
    }

    private object ResponseToTrueMapper : Mapper<Response, Boolean> {
        override fun apply(it: Response) = true
    }

    override fun clearCache(macAddress: String): Completable {
        // Resets scan state so the next scan starts from empty results with paired false. A
        // missing or invalid entry raises IllegalStateException inside the action.
        return ActionCompletable {
            if (isConnected(macAddress)) {
                throw IllegalStateException("Not connected to $macAddress")
            }
            val info = connections[macAddress]!!
            info.networkList.clear()
            info.wifiNetworks.clear()
            info.paired = false
        }
    }

    override fun configure(macAddress: String, ssid: String, security: WifiSecurity, configuration: WifiConfigBase.Wifi): Single<ResponseConfigureSta> {
        return if (isConnected(macAddress)) {
            Single.error(IllegalStateException("Not connected to $macAddress"))
        } else {
            val info = connections[macAddress]!!
            dataSource.configureSta(info, ssid, security, configuration)
        }
    }

    override fun fetchStatus(macAddress: String): Single<ResponseConfigureSta> {
        return if (isConnected(macAddress)) {
            Single.error(IllegalStateException("Not connected to $macAddress"))
        } else {
            val info = connections[macAddress]!!
            dataSource.resetSta(info)
        }
    }

    override fun forgetNetwork(macAddress: String, ssid: String): Single<ResponseForgetNetwork> {
        return if (isConnected(macAddress)) {
            Single.error(IllegalStateException("Not connected to $macAddress"))
        } else {
            val info = connections[macAddress]!!
            dataSource.forgetNetwork(info, ssid)
        }
    }

    override fun sendPassword(macAddress: String, password: String): Single<com.ralvalix.cameraman.Response> {
        return if (isConnected(macAddress)) {
            // Unlike the other guarded methods, this throws IllegalStateException straight to the
            // caller instead of returning a failed Single.
            throw IllegalStateException("Not connected to $macAddress")
        } else {
            val info = connections[macAddress]!!
            dataSource.autorize(info, password)
        }
    }

    fun isConnected(s: String): Boolean {
        // Returns true when the address has no entry or its entry's valid flag is false, and
        // callers treat true as the case to reject. Example: an address never passed to connect
        // returns true.
        return if (!connections.containsKey(s)) true else !connections[s]!!.valid
    }

}
