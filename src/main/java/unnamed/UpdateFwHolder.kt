package unnamed

import com.bridalio.mevo.fw.FirmwareUpdateController

/**
 * Holds a single reference to the firmware update controller.
 */
class UpdateFwHolder(
    val updateFwController: FirmwareUpdateController,
)
