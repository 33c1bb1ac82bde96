/*
 * Room queries on the record_settings table: each setter changes one column of the row with the
 * lowest id, while observe and get read one row.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The single recording-settings row of the go-live database.
 */
@Dao
interface RecordSettingsDao {

    /**
     * The subquery picks the lowest id, so each update touches at most one row even if the table
     * holds several; on an empty table nothing changes.
     */
    @Query("UPDATE record_settings SET record_to_phone=:value WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)")
    fun setRecordToPhone(value: Boolean): Completable

    @Query("UPDATE record_settings SET record_to_sd_card=:value WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)")
    fun setRecordToSdCard(value: Boolean): Completable

    @Query("UPDATE record_settings SET record_to_sd_card_quality=:value WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)")
    fun setRecordToSdCardQuality(value: RecordingInfo): Completable

    @Query("UPDATE record_settings SET record_to_phone_quality=:value WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)")
    fun setRecordToPhoneQuality(value: VideoPreset): Completable

    /**
     * Room emits the row again each time the table changes.
     */
    @Query("SELECT * FROM record_settings LIMIT 1")
    fun observe(): Observable<RecordSettingsEntity>

    /**
     * On an empty table the Single fails with Room's EmptyResultSetException.
     */
    @Query("SELECT * FROM record_settings LIMIT 1")
    fun get(): Single<RecordSettingsEntity>
}
