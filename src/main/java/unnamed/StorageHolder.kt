package unnamed

import io.reactivex.Completable

/**
 * Wraps the network password store so it can be passed as one value.
 */
class StorageHolder(val storage: NetworkPasswordStore) {

    /** Saves a network's credentials (keyed by SSID) when subscribed. */
    operator fun invoke(ssid: String, username: String?, password: String, securityType: Int,
                        phase2Method: String?, eapMethod: String?): Completable =
        Completable.fromAction(SaveWifiNetworkTask(this, ssid, username, password, securityType, phase2Method, eapMethod))
}
