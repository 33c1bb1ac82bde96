/*
 * Loads a camera by id and, for a MevoCamera with an empty BLE MAC address, fills it from the
 * preferences entry under that id, or an empty string.
 */
package unnamed

import io.reactivex.Single

class CameraLookup(val cameraMacAddressDataSource: BleMacStore,
                   val mevoCameraRepository: CameraRepository) {
    operator fun invoke(mevoId: String): Single<MevoCamera> =
            mevoCameraRepository.getCamera(mevoId).map(Mapper { camera ->
                (if (camera is MevoCamera && camera.bleMacAddress.isEmpty()) {
                    val mac = cameraMacAddressDataSource.preferences.value.all[mevoId] as String? ?: ""
                    camera.copy(bleMacAddress = mac)
                } else camera) as MevoCamera
            })
}
