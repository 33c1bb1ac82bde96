/*
 * Sealed set of device status reports: battery percentage, storage use with SD card presence, and
 * the Wi-Fi connection with its network config.
 */
package unnamed

sealed class DeviceStatus {
    data class Battery(val percentage: Int) : DeviceStatus()
    data class Storage(val hasSdCard: Boolean, val usedBytes: Long, val totalBytes: Long) : DeviceStatus()
    data class WifiNetwork(val connection: MevoConnection, val networkConfig: MevoNetworkConfig) : DeviceStatus()
}
