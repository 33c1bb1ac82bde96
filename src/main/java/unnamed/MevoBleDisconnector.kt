/*
 * Disconnects a camera over BLE: it looks up the cached camera by id, then disconnects that
 * camera's BLE MAC address, completing when the disconnect completes.
 */
package unnamed

import io.reactivex.Completable

class MevoBleDisconnector(val getCachedMevoUseCase: CameraLookup,
                          val bleConnections: BleConnections) {
    fun disconnectMevo(mevoId: String): Completable {
        return getCachedMevoUseCase(mevoId)
            .flatMapCompletable {
                bleConnections.disconnect(it.bleMacAddress)
            }
    }
}
