package unnamed

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The cameras found by discovery.
 */
interface CameraRepository {
    fun getCameras(): Flowable<List<BrowserPage>>

    fun getCamera(id: String): Single<BrowserPage>
}
