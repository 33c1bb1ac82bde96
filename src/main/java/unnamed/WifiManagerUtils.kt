package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import io.reactivex.disposables.Disposable

/**
 * The phone's Wi-Fi for the setup screens: its manager, SSIDs without the quotes the system adds,
 * and the network request under way (disposing it releases the request).
 */
class WifiManagerUtils(val context: Context) {
    val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    var disposable: Disposable? = null

    fun stripQuotes(ssid: String): String =
        if (ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid
}
