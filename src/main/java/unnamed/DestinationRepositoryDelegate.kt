/*
 * Passes every GoLiveService call straight to the local repository and returns its Single or
 * Completable unchanged, adding no caching, mapping or error handling.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implementation of [GoLiveService], based on local [DestinationLocalRepository] storage
 */
class DestinationRepositoryDelegate constructor(
    val local: DestinationLocalRepository
) : GoLiveService {
    override fun getDestinationById(id: String): Single<RtmpDestination> =
        local.getDestinationById(id)

    override fun getAll(): Single<List<RtmpDestination>> =
        local.getAll()

    override fun saveDestination(destination: RtmpDestination): Single<String> =
        local.saveDestination(destination)

    override fun remove(id: String): Completable =
        local.remove(id)

    /**
     * Fetching is also answered by local storage; no remote source is involved in this class.
     */
    override fun fetchDestinations(): Single<List<RtmpDestination>> =
        local.fetchDestinations()
}
