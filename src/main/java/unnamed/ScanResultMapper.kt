/*
 * Converts a scanned WifiNetwork into a WifiMevoNetwork. The frequency band and security type come
 * from WifiConnectionManager's extension conversions. Every result is marked not saved.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.WifiNetwork

class ScanResultMapper(private val securityMapper: WifiConnectionManager):(WifiNetwork) -> WifiMevoNetwork {
    override fun invoke(p1: WifiNetwork): WifiMevoNetwork {
        with(securityMapper){
            return WifiMevoNetwork(
                ssid = p1.ssid,
                frequency = p1.frequency.toFrequencyBand(),
                signal = p1.signal,
                security = p1.security.value.toSecurityType(),
                saved = false
            )
        }
    }

}
