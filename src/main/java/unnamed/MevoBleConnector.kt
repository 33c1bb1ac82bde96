/*
 * Connects to a camera over BLE. It looks up the cached camera by id, then connects with that
 * camera's MAC address and fast-BLE flag.
 */
package unnamed

import io.reactivex.Single

class MevoBleConnector(
    val getCachedMevoUseCase: CameraLookup,
    val bleConnections: BleConnections
) {

    fun connectToMevo(mevoId: String): Single<DeviceInfo> {
        return getCachedMevoUseCase(mevoId)
                .flatMap { camera ->
                    val macAddress = camera.bleMacAddress
                    val hasFastBle = camera.fastBle

                    // Errors go first to ErrorMapper as a side effect, then to
                    // ConnectErrorHandler, which gets this connector and the MAC address and
                    // supplies the replacement Single.
                    bleConnections.connect(macAddress, hasFastBle)
                            .doOnError(ErrorMapper)
                            .onErrorResumeNext(ConnectErrorHandler(this@MevoBleConnector, macAddress))
                }
    }
}
