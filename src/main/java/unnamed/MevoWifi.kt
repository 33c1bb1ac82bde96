package unnamed

/**
 * The camera's Wi-Fi client settings; by default nothing is joined and DHCP is on.
 */
data class MevoWifi(
    val ssid: String = "",
    val signal: BatteryLevel = BatteryLevel.LOW,
    val frequency: WifiBand = WifiBand.GHZ_2_4,
    val dhcp: Boolean = true,
    val ip: String = "",
    val subnetMask: String = "",
    val gateway: String = "",
    val dns: String = ""
)
