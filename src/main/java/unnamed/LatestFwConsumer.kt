/*
 * Consumes a fetched latest-firmware record by logging it and storing it in the firmware
 * repository as the latest beta.
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw
import io.reactivex.functions.Consumer

class LatestFwConsumer(val dependencies: LatestFwDependencies) : Consumer<LatestFw> {
    override fun accept(t: LatestFw) {
        Logger.log("RemoteLatestFw is fetched")
        dependencies.mevoFwRepository.updateLatestFwBeta(t)
    }

}
