/*
 * Describes a Wi-Fi network seen by the camera, with defaults for a new entry.
 */
package unnamed

data class WifiMevoNetwork(
    override val ssid: String,
    override val state: ConnectionModels.ConnectionState = ConnectionModels.ConnectionState.IDLE,
    val frequency: WifiBand = WifiBand.GHZ_2_4,
    val signal: Int = 0,
    val security: ConnectionModels.SecurityType = ConnectionModels.SecurityType.NONE,
    val saved: Boolean = false
) : ConnectionModels(ssid, state) {

    /**
     * Equality and hashing use only ssid and security: two entries for the same ssid and security
     * type are equal even if signal, band, state or saved differ.
     */
    override fun equals(other: Any?): Boolean {
        return (other is WifiMevoNetwork
                && other.ssid == ssid
                && other.security == security)
    }

    /**
     * Hashes ssid joined with security's string form, which stays consistent with equals because
     * both use the same two fields.
     */
    override fun hashCode(): Int {
        return (this.ssid + this.security).hashCode()
    }
}
