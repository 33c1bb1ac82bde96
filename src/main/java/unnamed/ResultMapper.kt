/*
 * Looks up the network for a camera by its BLE MAC address.
 */
package unnamed

import io.reactivex.functions.Function

class ResultMapper(private val owner: MevoDependencies2) : Function<MevoCamera, Any> {
    override fun apply(it: MevoCamera) = owner.mevoNetworkRepository.getNetworkByMac(it.bleMacAddress)
}
