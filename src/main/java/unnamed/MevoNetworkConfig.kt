/*
 * Groups wifi, hotspot and ethernet settings, each defaulting to a fresh instance.
 */
package unnamed

data class MevoNetworkConfig(
    val wifi: MevoWifi = MevoWifi(),
    val hotspot: MevoHotspot = MevoHotspot(),
    val ethernet: MevoEthernet = MevoEthernet(),
)
