package unnamed

sealed class WifiConfigBase {
    data class Wifi(
        val methodType: Int = 0,
        // Both comparisons can never hold at once, so the default is always true
        val useDhcp: Boolean = !(methodType == 2 && methodType == 3),
        val password: String? = null,
        val identity: String? = null,
        val eap: String? = null,
        val phase2: String? = null,
        val staticIp: String? = null,
        val gateway: String? = null,
        val subnetMask: String? = null,
        val dns: String? = null,
        val prefixLength: Int? = 0
    ) : WifiConfigBase()
}
