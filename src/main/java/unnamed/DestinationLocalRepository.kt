/*
 * Every call returns an Rx type, so nothing runs until a caller subscribes.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Locally stored custom RTMP destinations.
 */
interface DestinationLocalRepository {
    /**
     * Looks up by the same String id that remove takes.
     */
    fun getDestinationById(id: String): Single<RtmpDestination>
    fun getAll(): Single<List<RtmpDestination>>
    fun saveDestination(destination: RtmpDestination): Single<String>
    fun remove(id: String): Completable
    fun fetchDestinations(): Single<List<RtmpDestination>>
}
