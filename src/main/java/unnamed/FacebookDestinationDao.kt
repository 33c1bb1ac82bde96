package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Facebook destinations with the fields edited on the phone.
 */
interface FacebookDestinationDao {

    fun getAll(): Single<List<FacebookDestinationEntity>>

    fun insertAll(destinations: List<FacebookDestinationEntity>): Completable

    fun insert(destination: FacebookDestinationEntity): Completable

    fun clear(): Completable
}
