package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValueBase

/**
 * A network the camera has saved: its ssid and security, marked saved.
 */
class WifiListMapper(private val securityMapper: WifiConnectionManager) : (KeyValueBase) -> WifiMevoNetwork {
    override fun invoke(node: KeyValueBase): WifiMevoNetwork {
        with(securityMapper) {
            return WifiMevoNetwork(
                ssid = node.getString("ssid", ""),
                security = node.getInteger("security", 0).toSecurityType(),
                saved = true
            )
        }
    }
}
