package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * Opens the firmware changelog dialog from the camera list for one camera's update.
 */
data class FirmwareChangelogAction(
    val serialNumber: String,
    val currentFwVersion: String,
    val latestFwVersion: String,
    val force: Boolean
) : NavAction {

    override val actionId: Int get() = R.id.openFirmwareChangelogDialog

    override val arguments: Bundle get() = Bundle().apply {
        putString("serialNumber", serialNumber)
        putString("currentFwVersion", currentFwVersion)
        putString("latestFwVersion", latestFwVersion)
        putBoolean("force", force)
    }
}
