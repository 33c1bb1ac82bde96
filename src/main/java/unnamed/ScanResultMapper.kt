package unnamed

import com.bridalio.mevo.client.controller.api.model.WifiNetwork

class ScanResultMapper(private val securityMapper: WifiConnectionManager):(WifiNetwork) -> WifiMevoNetwork {
    /**
     * Every mapped network starts unconfigured; band and security type come from securityMapper.
     */
    override fun invoke(p1: WifiNetwork): WifiMevoNetwork {
        with(securityMapper){
            return WifiMevoNetwork(
                ssid = p1.ssid,
                frequencyBand = toFrequencyBand(p1.frequency),
                level = p1.signal,
                securityType = toSecurityType(p1.security.value),
                isConfigured = false
            )
        }
    }

}
