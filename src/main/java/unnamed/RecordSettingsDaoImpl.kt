/*
 * Reads and writes a record_settings table through Room, exposing writes as RxJava Completables
 * and reads as an Observable or a Single. Each setter binds one column into its own shared UPDATE
 * statement and runs it in a transaction once the Completable is subscribed. Booleans are stored
 * as 1 or 0 and the two quality enums as their ordinals, which the readers turn back into
 * constants with values()[n]. observe re-runs its query whenever Room reports that record_settings
 * changed, while get runs once and fails on an empty table.
 */
package unnamed

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * database must be the Room database that holds record_settings; every statement, query and
 * transaction below goes through it.
 */
class RecordSettingsDaoImpl(val database: RoomDatabase) : RecordSettingsDao {

    val phoneQualityConverter: PhoneQualityConverter = PhoneQualityConverter()
    val sdQualityConverter: SdQualityConverter = SdQualityConverter()
    /**
     * Each of these four holds one UPDATE that callers acquire, bind and then release, so the
     * compiled statement can be reused across calls.
     */
    val phoneRecordStatement: SharedSQLiteStatement
    val phoneQualityStatement: SharedSQLiteStatement
    val sdCardStatement: SharedSQLiteStatement
    val sdQualityStatement: SharedSQLiteStatement

    init {
        AtomicBoolean(false)

        this.phoneRecordStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                // The subquery picks the row with the smallest id, so only that row changes. On an
                // empty table it yields NULL, nothing matches, and the update changes no rows
                // without raising an error. The other three statements behave the same way.
                return "UPDATE record_settings SET record_to_phone=? WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)"
            }
        }
        this.phoneQualityStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE record_settings SET record_to_phone_quality=? WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)"
            }
        }
        this.sdCardStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE record_settings SET record_to_sd_card=? WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)"
            }
        }
        this.sdQualityStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                return "UPDATE record_settings SET record_to_sd_card_quality=? WHERE id = (SELECT id FROM record_settings ORDER BY id LIMIT 1)"
            }
        }

        AtomicBoolean(false)
    }

    /**
     * Nothing touches the database until the returned Completable is subscribed, and the work then
     * runs on the subscribing thread.
     */
    override fun setRecordToPhone(value: Boolean): Completable {
        val callable = Callable<Any?> {
            val statement = phoneRecordStatement.acquire()
            // true binds 1 and false binds 0, matching how observe and get read the column back
            // with != 0.
            val bound = (if (value) 1 else 0).toLong()
            statement.bindLong(1, bound)
            // The transaction commits only if setTransactionSuccessful runs. If
            // executeUpdateDelete throws, endTransaction rolls back and the exception reaches the
            // subscriber as the Completable's error.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                // endTransaction runs before the statement is handed back, on success and failure
                // alike.
                database.endTransaction()
                val shared = phoneRecordStatement
                // release the shared statement so it can be acquired again
                shared.release(statement)
            }
            null
        }
        // fromCallable completes when the callable returns; its null return value is discarded.
        return Completable.fromCallable(callable)
    }

    /**
     * Same flow as setRecordToPhone, writing record_to_sd_card instead.
     */
    override fun setRecordToSdCard(value: Boolean): Completable {
        val callable = Callable<Any?> {
            val statement = sdCardStatement.acquire()
            val bound = (if (value) 1 else 0).toLong()
            statement.bindLong(1, bound)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                val shared = sdCardStatement
                shared.release(statement)
            }
            null
        }
        return Completable.fromCallable(callable)
    }

    override fun setRecordToSdCardQuality(value: RecordingInfo): Completable {
        val callable = Callable<Any?> {
            val statement = sdQualityStatement.acquire()
            // The ordinal is what gets stored, so reordering or inserting RecordingInfo constants
            // changes which value existing rows decode to; a stored 2 always reads back as
            // values()[2].
            val bound = value.ordinal.toLong()
            statement.bindLong(1, bound)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                val shared = sdQualityStatement
                shared.release(statement)
            }
            null
        }
        return Completable.fromCallable(callable)
    }

    /**
     * Same flow for record_to_phone_quality, storing VideoPreset by ordinal.
     */
    override fun setRecordToPhoneQuality(value: VideoPreset): Completable {
        val callable = Callable<Any?> {
            val statement = phoneQualityStatement.acquire()
            val bound = value.ordinal.toLong()
            statement.bindLong(1, bound)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                val shared = phoneQualityStatement
                shared.release(statement)
            }
            null
        }
        return Completable.fromCallable(callable)
    }

    override fun observe(): Observable<RecordSettingsEntity> {
        // The query is acquired once per observe call and reused by every re-run of the callable
        // below.
        val query =
            RoomSQLiteQuery.acquire("SELECT * FROM record_settings LIMIT 1", 0)
        // Room re-runs the callable each time record_settings is invalidated by a write, such as
        // one of the setters above; false means the query is not wrapped in a transaction.
        return RxRoom.createObservable(
            database,
            false,
            arrayOf<String>("record_settings"),
            object : Callable<RecordSettingsEntity> {
                override fun call(): RecordSettingsEntity? {
                    // The cursor is closed in finally whether the mapping succeeds or throws.
                    val result: Cursor = query(database, query, false, null)
                    try {
                        // Column positions are looked up by name on every run, so a missing column
                        // throws IllegalArgumentException instead of reading the wrong field.
                        val _cursorIndexOfId = getColumnIndexOrThrow(result, "id")
                        val _cursorIndexOfRecordToPhone = getColumnIndexOrThrow(result, "record_to_phone")
                        val _cursorIndexOfRecordToPhoneQuality =
                            getColumnIndexOrThrow(result, "record_to_phone_quality")
                        val _cursorIndexOfRecordToSdCard =
                            getColumnIndexOrThrow(result, "record_to_sd_card")
                        val _cursorIndexOfRecordToSdCardQuality =
                            getColumnIndexOrThrow(result, "record_to_sd_card_quality")
                        val _result: RecordSettingsEntity?
                        if (result.moveToFirst()) {
                            val _tmpId: Int
                            _tmpId = result.getInt(_cursorIndexOfId)
                            val _tmpRecordToPhone: Boolean
                            val _tmp: Int
                            _tmp = result.getInt(_cursorIndexOfRecordToPhone)
                            _tmpRecordToPhone = _tmp != 0
                            val _tmpRecordToPhoneQuality: VideoPreset
                            val _tmp_1: Int
                            _tmp_1 = result.getInt(_cursorIndexOfRecordToPhoneQuality)
                            // An ordinal with no matching constant, such as 5 when VideoPreset has
                            // fewer than six values, throws ArrayIndexOutOfBoundsException here.
                            _tmpRecordToPhoneQuality = VideoPreset.values()[_tmp_1]
                            val _tmpRecordToSdCard: Boolean
                            val _tmp_2: Int
                            _tmp_2 = result.getInt(_cursorIndexOfRecordToSdCard)
                            _tmpRecordToSdCard = _tmp_2 != 0
                            val _tmpRecordToSdCardQuality: RecordingInfo
                            val _tmp_3: Int
                            _tmp_3 = result.getInt(_cursorIndexOfRecordToSdCardQuality)
                            _tmpRecordToSdCardQuality = RecordingInfo.values()[_tmp_3]
                            _result =
                                    RecordSettingsEntity(_tmpId, _tmpRecordToPhone, _tmpRecordToPhoneQuality, _tmpRecordToSdCard, _tmpRecordToSdCardQuality)
                        } else {
                            // An empty table yields null here rather than an exception.
                            _result = null
                        }
                        return _result
                    } finally {
                        result.close()
                    }
                }

                // The query is released only from here, when the callable object is finalized.
                fun finalize() {
                    query.release()
                }
            })
    }

    /**
     * Same mapping as observe, but run once per subscription through a Single.
     */
    override fun get(): Single<RecordSettingsEntity> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM record_settings LIMIT 1", 0)
        // The callable runs when the Single is subscribed; later writes to the table trigger no
        // new emission.
        return RxRoom.createSingle(object : Callable<RecordSettingsEntity> {
            override fun call(): RecordSettingsEntity? {
                val result: Cursor = query(database, _statement, false, null)
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(result, "id")
                    val _cursorIndexOfRecordToPhone = getColumnIndexOrThrow(result, "record_to_phone")
                    val _cursorIndexOfRecordToPhoneQuality =
                        getColumnIndexOrThrow(result, "record_to_phone_quality")
                    val _cursorIndexOfRecordToSdCard = getColumnIndexOrThrow(result, "record_to_sd_card")
                    val _cursorIndexOfRecordToSdCardQuality =
                        getColumnIndexOrThrow(result, "record_to_sd_card_quality")
                    val _result: RecordSettingsEntity?
                    if (result.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = result.getInt(_cursorIndexOfId)
                        val _tmpRecordToPhone: Boolean
                        val _tmp: Int
                        _tmp = result.getInt(_cursorIndexOfRecordToPhone)
                        _tmpRecordToPhone = _tmp != 0
                        val _tmpRecordToPhoneQuality: VideoPreset
                        val _tmp_1: Int
                        _tmp_1 = result.getInt(_cursorIndexOfRecordToPhoneQuality)
                        _tmpRecordToPhoneQuality = VideoPreset.values()[_tmp_1]
                        val _tmpRecordToSdCard: Boolean
                        val _tmp_2: Int
                        _tmp_2 = result.getInt(_cursorIndexOfRecordToSdCard)
                        _tmpRecordToSdCard = _tmp_2 != 0
                        val _tmpRecordToSdCardQuality: RecordingInfo
                        val _tmp_3: Int
                        _tmp_3 = result.getInt(_cursorIndexOfRecordToSdCardQuality)
                        _tmpRecordToSdCardQuality = RecordingInfo.values()[_tmp_3]
                        _result =
                                RecordSettingsEntity(_tmpId, _tmpRecordToPhone, _tmpRecordToPhoneQuality, _tmpRecordToSdCard, _tmpRecordToSdCardQuality)
                    } else {
                        _result = null
                    }
                    // An empty table fails the Single with EmptyResultSetException carrying the
                    // SQL text, so callers must handle that error.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
                    }
                    return _result
                } finally {
                    result.close()
                }
            }

            // As in observe, the query is released only when this callable is finalized.
            fun finalize() {
                _statement.release()
            }
        })
    }
}
