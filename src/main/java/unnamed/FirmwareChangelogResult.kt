package unnamed

/**
 * What the firmware changelog dialog hands back to the camera list (key "firmwareChangeLogResult").
 */
sealed class FirmwareChangelogResult {
    data class Connect(val serialNumber: String) : FirmwareChangelogResult()
    data class Update(val serialNumber: String) : FirmwareChangelogResult()
    object Close : FirmwareChangelogResult()
    data class Dismiss(val serialNumber: String) : FirmwareChangelogResult()
}
