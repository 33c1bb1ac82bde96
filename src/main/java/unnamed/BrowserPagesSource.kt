package unnamed

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The cameras the discovery service reports, as camera list pages.
 */
class BrowserPagesSource(
    private val mevoBrowserController: MevoBrowserConnection,
    private val browserPagesMapper: BrowserPagesMapper
) {
    fun getCameras(): Flowable<List<BrowserPage>> =
        mevoBrowserController.devicesSubject.toFlowable(BackpressureStrategy.LATEST)
            .map { mevos -> mevos.map(browserPagesMapper::convert) }
}
