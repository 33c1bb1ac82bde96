package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Periscope destinations of the signed-in account, with a cache of the last remote list.
 */
interface UploadSource {
    fun getLocal(): Single<List<PeriscopeDestination>>
    fun clearCache(): Completable
    fun updateDestination(destination: PeriscopeDestination): Completable
    fun get(id: String): Single<PeriscopeDestination>
    fun getAll(): Observable<Resource<List<PeriscopeDestination>, DestinationErrors>>
}
