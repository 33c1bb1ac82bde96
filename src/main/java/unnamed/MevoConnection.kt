package unnamed

/**
 * How the camera is connected, as the bit flags of its streaming_interface setting
 * (1 Ethernet, 2 Wi-Fi, 4 Wi-Fi client, 8 LTE modem).
 */
data class MevoConnection(val flags: Int)
