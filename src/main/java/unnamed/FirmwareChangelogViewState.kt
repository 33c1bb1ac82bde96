/*
 * Holds the current and latest firmware versions with the changelog text.
 */
package unnamed

data class FirmwareChangelogViewState(
    val currentFwVersion: String,
    val latestFwVersion: String,
    val changelogText: String
)
