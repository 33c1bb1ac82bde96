/*
 * Implements TransitionDao on a RoomDatabase. Three statements built in the constructor handle
 * insert, update and delete, and the reads map cursor rows back to StaticShotEntity. Writes run
 * inside a transaction when their Rx type is subscribed. observe queries again whenever
 * static_shot is reported changed, and get fails with EmptyResultSetException for a missing id.
 * bindRect and read share one column layout, the rect's edges in the order bottom, left, right,
 * top, so the two must change together with the table.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.RectF;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over static_shot. The rect is stored as four REAL columns.
 */
public final class TransitionDaoImpl implements TransitionDao {
    /**
     * Every statement, query and transaction below goes through this database.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<StaticShotEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<StaticShotEntity> updateAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public TransitionDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The adapters are built once here and reused by every call.
        insertAdapter = new EntityInsertionAdapter<StaticShotEntity>(database) {
            @Override
            public String createQuery() {
                // An id of 0 is bound as NULL, so the table supplies the key.
                return "INSERT OR ABORT INTO `static_shot` (`id`,`source_id`,`bottom`,`left`,`right`,`top`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StaticShotEntity value) {
                // A non-zero id is inserted as given. Because of OR ABORT, an id that clashes with
                // an existing row makes the insert fail.
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getSourceId());
                // Fills parameters 3 to 6 with the rect's edges.
                bindRect(statement, 3, value.getRect());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<StaticShotEntity>(database) {
            @Override
            public String createQuery() {
                // The id is both the new value (parameter 1) and the key (parameter 7), so an
                // update never moves a row to another id.
                return "UPDATE OR ABORT `static_shot` SET `id` = ?,`source_id` = ?,`bottom` = ?,`left` = ?,`right` = ?,`top` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StaticShotEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getSourceId());
                bindRect(statement, 3, value.getRect());
                // Parameter 7 is the WHERE key and comes after the six SET values.
                statement.bindLong(7, value.getId());
            }
        };
        // acquire hands out the cached compiled statement when it is free, and each acquire must
        // be paired with a release.
        deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM static_shot WHERE id = ?";
            }
        };
    }

    // Column order is bottom, left, right, top, as in the table.
    static void bindRect(SupportSQLiteStatement statement, int index, RectF rect) {
        // The float edges are widened to double for the REAL columns; read narrows them back with
        // getFloat.
        statement.bindDouble(index, rect.bottom);
        statement.bindDouble(index + 1, rect.left);
        statement.bindDouble(index + 2, rect.right);
        statement.bindDouble(index + 3, rect.top);
    }

    @Override
    public Single<Long> add(final StaticShotEntity staticShot) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If the insert throws, endTransaction runs without the success mark and the
                // insert is rolled back.
                database.beginTransaction();
                try {
                    final long _result = insertAdapter.insertAndReturnId(staticShot);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable update(final StaticShotEntity staticShot) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds the entity and runs the update. A missing id changes no rows,
                    // and the Completable still completes normally.
                    updateAdapter.handle(staticShot);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteById(final int id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The release in the finally block returns the statement even if the delete
                // throws.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // A missing id deletes nothing, and the Completable still completes.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Observable<List<StaticShotEntity>> observe(final String sourceId) {
        // The query is acquired and bound once, when observe is called, and the same query runs
        // again on each table change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM static_shot WHERE source_id = ?", 1);
        _statement.bindString(1, sourceId);
        // The false argument means the query runs outside a transaction. The table-name array is
        // what Room watches, so only changes to static_shot produce a new list.
        return RxRoom.createObservable(database, false, new String[]{"static_shot"}, new Callable<List<StaticShotEntity>>() {
            @Override
            public List<StaticShotEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Sized to the row count. A source with no shots gives an empty list, not an
                    // error.
                    final List<StaticShotEntity> _result = new ArrayList<StaticShotEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(read(_cursor));
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally means a failed read does not leave it open.
                    _cursor.close();
                }
            }

            // Every re-query reuses the pooled query, so it is released only when this callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<StaticShotEntity> get(final int id) {
        // Acquired and bound once, when get is called; the query runs on each subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM static_shot WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createSingle(new Callable<StaticShotEntity>() {
            @Override
            public StaticShotEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // A Single cannot emit null, so a missing row becomes an error.
                    if (!_cursor.moveToFirst()) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return read(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter. A missing
     * column throws.
     */
    static StaticShotEntity read(Cursor cursor) {
        final RectF _rect = new RectF();
        _rect.bottom = cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "bottom"));
        _rect.left = cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "left"));
        _rect.right = cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "right"));
        _rect.top = cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "top"));
        return new StaticShotEntity(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "source_id")), _rect);
    }
}
