/*
 * Room access to the rtmp_destinations table. Each call returns an Rx type, and the query runs
 * when that type is subscribed.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Custom RTMP destinations in the go-live database.
 */
@Dao
interface StreamDao {

    /**
     * With REPLACE, inserting an entity whose id already exists overwrites that row instead of
     * failing. The Single emits the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rtmpDestinationEntity: RtmpDestinationEntity): Single<Long>

    @Query("DELETE from rtmp_destinations where id = ?")
    fun deleteById(id: String): Completable

    /**
     * When no row matches, the Single fails; it does not emit null.
     */
    @Query("SELECT * FROM rtmp_destinations where id = ? LIMIT 1")
    fun findById(id: String): Single<RtmpDestinationEntity>

    @Query("SELECT * FROM rtmp_destinations")
    fun getAll(): Single<List<RtmpDestinationEntity>>

    /**
     * Rows are ordered by the id column descending, not by the order they were inserted.
     */
    @Query("SELECT * FROM rtmp_destinations ORDER BY id DESC")
    fun getAllOrderedByIdDesc(): Single<List<RtmpDestinationEntity>>
}
