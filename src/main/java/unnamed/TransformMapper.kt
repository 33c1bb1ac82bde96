/*
 * Sends an item's network settings, converted to domain form, to the camera identified by its BLE
 * MAC address.
 */
package unnamed

class TransformMapper(
    private val owner: MevoRepositories,
    private val item: StatefulItem) : io.reactivex.functions.Function<MevoCamera, Any> {

    override fun apply(camera: MevoCamera): Any {
        return owner.mevoNetworkRepository.configureNetwork(camera.bleMacAddress, item.toDomain())
    }
}
