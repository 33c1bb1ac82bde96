/*
 * Sends a format_sd command to one camera and exposes only completion or error.
 */
package unnamed

import com.ralvalix.cameraman.Command
import io.reactivex.Completable

class SdCardFormatter(
        private val multiCameraController: MultiCameraController
) {
	fun formatSdCard(serialNumber: String): Completable = multiCameraController
			.sendCommand(serialNumber, Command("format_sd"))
			.ignoreElement()
}
