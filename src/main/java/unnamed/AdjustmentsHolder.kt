/*
 * Called with a device id, returns the gateway's settings observation for it.
 */
package unnamed

class AdjustmentsHolder(val mevoAdjustmentsRepository: MevoSettingsGateway) {
    operator fun invoke(mevoId: String) = mevoAdjustmentsRepository.observeSettings(mevoId)
}
