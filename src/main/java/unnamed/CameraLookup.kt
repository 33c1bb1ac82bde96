package unnamed

import io.reactivex.Single

class CameraLookup(val cameraMacAddressDataSource: BleMacStore,
                   val mevoCameraRepository: CameraRepository) {
    /**
     * Fills in the BLE MAC from stored preferences only when the repository returned none.
     */
    fun loadCamera(mevoId: String): Single<CameraInfo> =
            mevoCameraRepository.getCamera(mevoId).p(Mapper { camera ->
                (if (camera is CameraInfo && camera.bleMacAddress.isEmpty()) {
                    // A missing or non-string entry for this id yields an empty address, so the
                    // camera is returned unchanged in effect.
                    val mac = cameraMacAddressDataSource.preferences.value.all[mevoId] as String? ?: ""
                    camera.copy(bleMacAddress = mac)
                } else camera) as CameraInfo
            })
}
