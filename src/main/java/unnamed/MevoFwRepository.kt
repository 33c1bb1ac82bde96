package unnamed

import com.bridalio.mevo.fw.LatestFw

/**
 * Latest firmware catalogues (local and remote) and the firmware-update state of each camera.
 */
interface MevoFwRepository {
    fun updateLatestFwBeta(latestFw: LatestFw)

    fun updateLatestFwStable(latestFw: LatestFw)

    fun getBestFw(protocol: String, mevoId: String): LatestFw.Info

    fun observeStates(): RxObservable<List<Pair<String, CameraState>>>

    fun updateState(mevoId: String, status: CameraState)

    fun removeState(mevoId: String)
}
