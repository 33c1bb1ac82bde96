package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.annotation.RequiresApi
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Asks the system to join the phone to the given Wi-Fi network (Android Q network request) and
 * emits the network once it is available; disposing releases the request.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class WifiConnectSource(
    private val wifiManagerUtils: WifiManagerUtils,
    private val ssid: String,
    private val password: String
) : ObservableOnSubscribe<Network> {

    override fun subscribe(emitter: ObservableEmitter<Network>) {
        val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid).apply {
            // An open network has no passphrase.
            if (password.isNotEmpty()) setWpa2Passphrase(password)
        }.build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val connectivityManager = wifiManagerUtils.context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(network)
            }

            // The user declined or the network was not found: the request ends without a network.
            override fun onUnavailable() {
                emitter.onComplete()
            }
        }
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
        connectivityManager.requestNetwork(request, callback)
    }
}
