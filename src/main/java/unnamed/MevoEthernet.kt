/*
 * Holds ethernet settings. By default DHCP is on and the static address fields are empty.
 */
package unnamed

data class MevoEthernet(
    val dhcp: Boolean = true,
    val ip: String = "",
    val subnetMask: String = "",
    val gateway: String = "",
    val dns: String = ""
)
