package unnamed

import io.reactivex.Maybe

/**
 * Looks up the Wi-Fi credentials saved for a network name.
 */
class HostRepositoryWrapper(private val networkPasswordStore: NetworkPasswordStore) {

    /**
     * Empty when nothing is saved for [ssid].
     */
    operator fun invoke(ssid: String): Maybe<WifiCredentials> =
        Maybe.fromCallable { networkPasswordStore.passwords[ssid] }
}
