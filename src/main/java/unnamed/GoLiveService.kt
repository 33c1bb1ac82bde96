package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Custom RTMP destinations as the go-live screens use them.
 */
interface GoLiveService {
    fun getDestinationById(id: String): Single<RtmpDestination>
    fun getAll(): Single<List<RtmpDestination>>
    fun saveDestination(destination: RtmpDestination): Single<String>
    fun remove(id: String): Completable
    fun fetchDestinations(): Single<List<RtmpDestination>>
}
