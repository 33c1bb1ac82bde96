package unnamed

import androidx.room.Dao
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Periscope destinations table of the go-live database: the fields edited on the phone (stream
 * title, tweet) by the platform's user id.
 */
@Dao
interface PeriscopeDestinationDao {

    fun getAll(): Single<List<PeriscopeDestinationEntity>>

    fun updateDestination(destination: PeriscopeDestinationEntity): Completable
}
