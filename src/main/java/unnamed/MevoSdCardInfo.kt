package unnamed

/**
 * SD card information from the camera.
 */
data class MevoSdCardInfo(
    val productName: String = "",
    val manufacturerId: Int = 0,
    val oemId: Int = 0,
    val revision: Int = 0,
    val serial: Int = 0,
    val hasSdCard: Boolean = false,
    val totalBytes: Long = 0,
    val freeBytes: Long = 0,
    val status: Int = 0
)
