package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import io.reactivex.Observable

/**
 * Whether the device has a connected network: the state on subscribe, then each change while
 * subscribed.
 */
class ConnectivityObserver(private val context: Context) {

    fun observe(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = { manager.activeNetworkInfo?.isConnected == true }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                emitter.onNext(connected())
            }

            override fun onLost(network: Network) {
                emitter.onNext(connected())
            }
        }
        emitter.onNext(connected())
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        // Unregisters on dispose so the callback does not outlive the subscription.
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
