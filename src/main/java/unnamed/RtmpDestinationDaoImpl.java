/*
 * Room data access for rows of the rtmp_destinations table, each with id, title, rtmp_url and
 * stream_key. The constructor builds two reusable statements: an insert adapter that binds an
 * entity's four fields, and a shared delete statement. Insert and delete run their work in a
 * transaction inside a deferred Single or Completable, so nothing touches the database until
 * subscription. The three queries bind their SQL up front, read rows by column name into
 * RtmpDestinationEntity objects, and release the query object in the callable's finalize.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RtmpDestinationDaoImpl implements StreamDao {
    /**
     * Owner of the transactions and the target of every query below.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<RtmpDestinationEntity> insertAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public RtmpDestinationDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The insert statement is held by this adapter and reused; bind fills it anew for each
        // entity.
        insertAdapter = new EntityInsertionAdapter<RtmpDestinationEntity>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity with id 0 leaves the id to the
                // database instead of storing 0; OR REPLACE swaps out a row that clashes on a
                // unique constraint rather than failing.
                return "INSERT OR REPLACE INTO `rtmp_destinations` (`id`,`title`,`rtmp_url`,`stream_key`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RtmpDestinationEntity value) {
                // Placeholders are filled by position 1 to 4 in the column order of the query; the
                // id is bound as a long even when it is 0, since nullif handles that case in SQL.
                statement.bindLong(1, value.getId());
                // Each nullable string goes through bindNull when absent, so a missing title, url
                // or key is stored as SQL NULL.
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getRtmpUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRtmpUrl());
                }
                if (value.getStreamKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStreamKey());
                }
            }
        };
        // One shared DELETE statement, reused by every deleteById call through acquire and
        // release.
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from rtmp_destinations where id = ?";
                return _query;
            }
        };
    }

    @Override
    public Single<Long> insert(final RtmpDestinationEntity rtmpDestinationEntity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // setTransactionSuccessful must run before endTransaction; if insertAndReturnId
                // throws, it is skipped and endTransaction rolls the insert back.
                database.beginTransaction();
                try {
                    // Returns the row id of the inserted or replacing row; for an id of 0 this is
                    // the id the database chose.
                    final long _result = insertAdapter.insertAndReturnId(rtmpDestinationEntity);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteById(final String id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired and bound when the Completable is subscribed, not when
                // deleteById is called.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                // A null id is bound as NULL; compared with = it matches no row, so the
                // Completable still completes.
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Releasing in finally, after the transaction ends, returns the shared
                    // statement for reuse even when the delete throws.
                    deleteAdapter.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Single<RtmpDestinationEntity> findById(final String id) {
        // LIMIT 1 keeps at most one row even if ids repeat.
        final String _sql = "SELECT * FROM rtmp_destinations where id = ? LIMIT 1";
        // Unlike insert and delete, the query is acquired and bound right away, when findById is
        // called, not at subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return RxRoom.createSingle(new Callable<RtmpDestinationEntity>() {
            @Override
            public RtmpDestinationEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name on each run, so the mapping does not
                    // depend on the column order SELECT * returns; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfRtmpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_url");
                    final int _cursorIndexOfStreamKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_key");
                    final RtmpDestinationEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpRtmpUrl;
                        _tmpRtmpUrl = _cursor.getString(_cursorIndexOfRtmpUrl);
                        final String _tmpStreamKey;
                        _tmpStreamKey = _cursor.getString(_cursorIndexOfStreamKey);
                        _result = new RtmpDestinationEntity(_tmpId,_tmpTitle,_tmpRtmpUrl,_tmpStreamKey);
                    } else {
                        _result = null;
                    }
                    // An absent row raises EmptyResultSetException instead of returning null, so
                    // the caller sees an error rather than a value; for example, findById of an
                    // unknown id fails.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed whether mapping succeeds or throws.
                    _cursor.close();
                }
            }

            // The pooled query is given back only when this callable is finalized, so it stays
            // bound for every run of call until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<RtmpDestinationEntity>> getAll() {
        final String _sql = "SELECT * FROM rtmp_destinations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<RtmpDestinationEntity>>() {
            @Override
            public List<RtmpDestinationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfRtmpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_url");
                    final int _cursorIndexOfStreamKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_key");
                    // The list is sized by getCount; an empty table gives an empty list, not an
                    // error.
                    final List<RtmpDestinationEntity> _result = new ArrayList<RtmpDestinationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RtmpDestinationEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpRtmpUrl;
                        _tmpRtmpUrl = _cursor.getString(_cursorIndexOfRtmpUrl);
                        final String _tmpStreamKey;
                        _tmpStreamKey = _cursor.getString(_cursorIndexOfStreamKey);
                        _item = new RtmpDestinationEntity(_tmpId,_tmpTitle,_tmpRtmpUrl,_tmpStreamKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<RtmpDestinationEntity>> getAllOrderedByIdDesc() {
        // Same mapping as getAll, but highest ids first: rows with ids 1, 2 and 3 come back as 3,
        // 2, 1.
        final String _sql = "SELECT * FROM rtmp_destinations ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<RtmpDestinationEntity>>() {
            @Override
            public List<RtmpDestinationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfRtmpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rtmp_url");
                    final int _cursorIndexOfStreamKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_key");
                    final List<RtmpDestinationEntity> _result = new ArrayList<RtmpDestinationEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RtmpDestinationEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpRtmpUrl;
                        _tmpRtmpUrl = _cursor.getString(_cursorIndexOfRtmpUrl);
                        final String _tmpStreamKey;
                        _tmpStreamKey = _cursor.getString(_cursorIndexOfStreamKey);
                        _item = new RtmpDestinationEntity(_tmpId, _tmpTitle, _tmpRtmpUrl, _tmpStreamKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
