package unnamed

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The cameras found by discovery.
 */
interface CameraRepository {
    fun getCameras(): Flowable<List<BrowserPage>>

    fun getCamera(id: String): Single<BrowserPage>

    /** A camera found another way (by its address): it is known from now on, as a discovered one is. */
    fun addCamera(camera: BrowserPage)
}
