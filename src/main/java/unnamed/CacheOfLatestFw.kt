package unnamed

import com.bridalio.mevo.fw.LatestFw

/**
 * Keeps the catalogue shipped with the app as the stable firmware list; the CDN refresh sets the
 * other one.
 */
class CacheOfLatestFw(private val fetchLocalLatestFwUseCase: LatestFwRepositoryHolder) : RxConsumer<LatestFw> {
    override fun accept(latestFw: LatestFw) {
        fetchLocalLatestFwUseCase.mevoFwRepository.updateLatestFwStable(latestFw)
    }
}
