/*
 * Looks up the latest firmware info for a serial number and checks the given version against its
 * minimum firmware through FwController.
 */
package unnamed

import com.bridalio.mevo.fw.FwController

class FirmwareVersionChecker constructor(private val getBestFwInfoUseCase: LatestFwInfoProvider) {

    fun isVersionSupported(fwVersion: String, serialNumber: String): Boolean {
        val latestFwInfo = getBestFwInfoUseCase.findLatestFw(serialNumber)
        return FwController.checkVersion(fwVersion, latestFwInfo.minFw)
    }
}
