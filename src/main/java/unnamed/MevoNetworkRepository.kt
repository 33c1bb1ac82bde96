package unnamed

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The Wi-Fi networks a camera sees and has saved, and joining or forgetting one, over the camera's
 * BLE session.
 */
interface MevoNetworkRepository {
    fun disconnect(macAddress: String): Completable

    fun observeNetworks(macAddress: String, password: String, serialNumber: String): Observable<Resource<List<ConnectionModels>, Throwable>>

    fun connect(
        macAddress: String,
        mevoNetwork: ConnectionModels,
        networkConfig: WifiConfigBase,
        markConnecting: Boolean,
        disconnectFirst: Boolean
    ): Completable

    fun forget(macAddress: String, mevoNetwork: ConnectionModels): Completable
}
