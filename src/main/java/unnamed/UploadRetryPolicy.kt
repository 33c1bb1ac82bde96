package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Twitch destinations of the signed-in account, with a cache of the last remote list.
 */
interface UploadRetryPolicy {
    fun getLocal(): Single<List<TwitchDestination>>
    fun clearCache(): Completable
    fun getAll(): Observable<Resource<List<TwitchDestination>, SealedStateTypes>>
}
