/*
 * Wraps a remote page source and keeps an in-memory map of pages by id. getCameras fills that map
 * as each list arrives, so getCamera finds only ids already emitted or added.
 */
package unnamed

import androidx.collection.ArrayMap
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.NoSuchElementException

class CameraRepositoryImpl(
    private val remoteMevoCameraDataSource: BrowserPagesSource
) : CameraRepository {

    private val cached = ArrayMap<String, BrowserPage>()

    override fun getCameras(): Flowable<List<BrowserPage>> {
        return remoteMevoCameraDataSource.getCameras().doOnNext { cameras ->
            cameras.forEach { camera -> cached[camera.id] = camera }
        }.map(MevoCameraListMapper)
    }

    /**
     * A missing id throws at call time, not as an error inside the returned Single.
     */
    override fun getCamera(id: String): Single<BrowserPage> =
        cached[id]?.let { Single.just(it) } ?: throw NoSuchElementException()

    override fun addCamera(camera: BrowserPage) {
        cached[camera.id] = camera
    }
}
