/*
 * Hotspot settings for the camera: band, channel and password, with defaults.
 */
package unnamed

data class MevoHotspot(
    val frequency: WifiBand = WifiBand.GHZ_2_4,
    val channel: Int = 0,
    val password: String = "")
