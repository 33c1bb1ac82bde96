package unnamed

/**
 * Saved credentials of one Wi-Fi network, keyed by its SSID; sec is the camera's security code.
 */
data class WifiCredentials(
    val ssid: String,
    val username: String?,
    val password: String,
    val sec: Int,
    val phase2: String?,
    val eap: String?
)
