package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Where Facebook destinations are loaded from (FacebookDestinationDataSource: the Graph API): all of
 * them as they arrive or at once, and the deletes a store may refuse.
 */
interface DestinationDataSource {
    fun observeAll(): Observable<Resource<List<FacebookDestination>, SealedStateTypes>>
    fun getAll(): Single<List<FacebookDestination>>
    fun clear(): Completable
    fun delete(destination: FacebookDestination): Completable
    fun deleteAll(destinations: List<FacebookDestination>): Completable
}
