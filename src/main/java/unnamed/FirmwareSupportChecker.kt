/*
 * Treats a firmware version as supported when FwController.checkVersion accepts it against the
 * latest firmware found for the serial number. The one fixed version string compared at the end is
 * also accepted, whatever that check says.
 */
package unnamed

import com.bridalio.mevo.fw.FwController

class FirmwareSupportChecker(private val getBestFwInfoUseCase: LatestFwInfoProvider) {

    fun isFirmwareSupported(fwVersion: String, serialNumber: String): Boolean {
        val latestItem = getBestFwInfoUseCase.findLatestFw(serialNumber = serialNumber)
        val latestFw = latestItem.latestFw

        return FwController.checkVersion(
            fwVersion,
            latestFw
        ) || fwVersion == "255.255.254"

    }

}
