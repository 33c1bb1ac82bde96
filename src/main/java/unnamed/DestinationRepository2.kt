package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * YouTube broadcasts of the signed-in channel, with a cache of the last remote list.
 */
interface DestinationRepository2 {
    fun getLocal(): Single<List<LiveBroadcast>>
    fun clearCache(): Completable
    fun replaceDestination(destination: LiveBroadcast): Completable
    fun addDestinationFirst(destination: LiveBroadcast): Completable
    fun getAll(): Observable<Resource<List<LiveBroadcast>, SealedStateTypes>>
}
