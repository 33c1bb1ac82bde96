/*
 * Pulls the device's scanned WiFi list page by page through synchronous commands and emits the
 * accumulated list after each page. It asks for five entries per page and moves the offset forward
 * by five each time. It stops when a page reports a size below five, when a request fails, or when
 * the subscriber is disposed.
 */
package unnamed

import timber.log.Timber

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import com.bridalio.mevo.client.controller.api.model.WifiSecurity
import com.ralvalix.cameraman.command.CommandGetScannedWifiNetworksList
import io.reactivex.ObservableEmitter

class WifiScanSubscriber(val device: DeviceInfo) :  ObservableDestinationSource<List<WifiNetwork>> {

    override fun subscribe(it : ObservableEmitter<List<WifiNetwork>>)  {
        val networks = arrayListOf<WifiNetwork>()
        var offset = 0
        var hasMore = false
        do {
            try {
                // Request the scanned networks in pages of five entries.
                val responseMapData = device.apiController.executeCommandSync2<MapResponseImpl>(
                    CommandGetScannedWifiNetworksList(
                        offset,
                        5
                    )
                )
                // A reply that is not a MapResponseImpl throws ClassCastException, which the catch
                // passes to onError.
                val responseMap = KeyValue((responseMapData as MapResponseImpl).map())

                val list = responseMap.getChild("list").iterable()
                for (iteratorKeyValue in list) {
                    val n = WifiNetwork()
                    n.frequency = iteratorKeyValue.value.getInteger("frequency", 0)
                    n.ssid = iteratorKeyValue.value.getString("ssid", "")
                    n.security = WifiSecurity.getByValue(iteratorKeyValue.value.getInteger("security", 0))
                    n.signal = iteratorKeyValue.value.getInteger("signal", 0)
                    networks.add(n)
                }
                // A copy is emitted, so later pages do not change lists already delivered; with 7
                // networks, for example, the emissions hold 5 and then 7.
                it.onNext(networks.toList())
                // A missing size field reads as 0, which ends the paging.
                offset += 5
                // Get next block of network if we got the maximum number reported.
                hasMore = responseMap.getInteger("size", 0) >= 5
            } catch (e: Exception) {
                Timber.e(e, e.toString())
                it.onError(e)
                // Clearing the flag ends the loop after any failure.
                hasMore = false
            }

        } while (hasMore && !it.isDisposed)
        it.onComplete()
    }
}
