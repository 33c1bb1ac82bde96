package unnamed

/**
 * Three-step level of a camera gauge (the camera list uses it for the Wi-Fi signal).
 */
enum class BatteryLevel {
    LOW, MID, FULL
}
