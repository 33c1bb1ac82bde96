/*
 * Base for network models whose equality and hash use only the ssid. Two models with the same ssid
 * but different states are equal.
 */
package unnamed

abstract class ConnectionModels(
        open val ssid: String,
        open val state: ConnectionState = ConnectionState.IDLE
) {

    enum class ConnectionState { IDLE, CONNECTING, CONNECTED, FORGETTING }
    enum class SecurityType { NONE, WEP, WPA_OR_WPA2, WPA_OR_WPA2_ENTERPRISE }

    override fun equals(other: Any?) = other is ConnectionModels && other.ssid == ssid

    override fun hashCode() = ssid.hashCode()
}
