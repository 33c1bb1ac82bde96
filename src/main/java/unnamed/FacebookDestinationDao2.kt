/*
 * Room DAO for the facebook_destinations table; Room generates each method, and the listed
 * converters translate the entity's custom column types.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Update

import io.reactivex.Completable
import io.reactivex.Single

@Dao
@TypeConverters(FacebookDestinationTypeConverter::class, PrivacyConverter::class)
abstract class FacebookDestinationDao2 : FacebookDestinationDao {

    /**
     * Emits the whole table once per subscription, or an empty list when no rows exist.
     */
    @Query("SELECT * FROM facebook_destinations")
    override abstract fun getAll(): Single<List<FacebookDestinationEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override abstract fun insertAll(destinations: List<FacebookDestinationEntity>): Completable

    // Inserts the row, replacing any existing row with the same id
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override abstract fun insert(destination: FacebookDestinationEntity): Completable

    /**
     * Deletes all rows but keeps the table.
     */
    @Query("DELETE FROM facebook_destinations")
    override abstract fun clear(): Completable

}
