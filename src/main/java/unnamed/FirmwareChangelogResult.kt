package unnamed

/**
 * What the firmware changelog dialog hands back to the camera list (key "firmwareChangeLogResult"; saved state takes it as Serializable).
 */
sealed class FirmwareChangelogResult : java.io.Serializable {
    data class Connect(val serialNumber: String) : FirmwareChangelogResult()
    data class Update(val serialNumber: String) : FirmwareChangelogResult()
    object Close : FirmwareChangelogResult()
    data class Dismiss(val serialNumber: String) : FirmwareChangelogResult()
}
