/*
 * Room access to the static_shot table, read by source or by id. Reads and writes are returned as
 * Rx types.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Static shots (saved crop rectangles) per camera source in the common database.
 */
@Dao
interface TransitionDao {

    /**
     * Being an Observable, this emits the full list again whenever static_shot changes.
     */
    @Query("SELECT * FROM static_shot WHERE source_id = ?")
    fun observe(sourceId: String): Observable<List<StaticShotEntity>>

    /**
     * Fails when the id has no row instead of emitting null.
     */
    @Query("SELECT * FROM static_shot WHERE id = ?")
    operator fun get(id: Int): Single<StaticShotEntity>

    /**
     * Emits the id of the newly inserted row.
     */
    @Insert
    fun add(staticShot: StaticShotEntity): Single<Long>

    @Update
    fun update(staticShot: StaticShotEntity): Completable

    @Query("DELETE FROM static_shot WHERE id = ?")
    fun deleteById(id: Int): Completable
}
