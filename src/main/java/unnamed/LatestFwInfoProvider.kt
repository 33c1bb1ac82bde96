/*
 * Asks the repository for the best firmware for a serial number, always passing the fixed first
 * argument "47".
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw

class LatestFwInfoProvider(private val mevoFwRepository: MevoFwRepository) {

    fun findLatestFw(serialNumber: String): LatestFw.Info =
        mevoFwRepository.getBestFw("47", serialNumber)
}
