/*
 * Room-style implementation of PeriscopeDestinationDao over the periscope_destinations table.
 * getAll reads every row into entities when subscribed, turning the stored should_tweet integer
 * back into a boolean. updateDestination writes one entity through insertAdapter inside a
 * transaction. Both methods return lazy Rx types, so no SQL runs until something subscribes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PeriscopeDestinationDaoImpl implements PeriscopeDestinationDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PeriscopeDestinationEntity> insertAdapter;

    public PeriscopeDestinationDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<PeriscopeDestinationEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique constraint is replaced instead
                // of the insert failing, so the same statement serves both adding and updating.
                return "INSERT OR REPLACE INTO `periscope_destinations` (`id`,`stream_title`,`should_tweet`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PeriscopeDestinationEntity value) {
                statement.bindString(1, value.getId());
                statement.bindString(2, value.getStreamTitle());
                // SQLite has no boolean type: true is stored as 1 and false as 0, and getAll reads
                // any non-zero value back as true.
                statement.bindLong(3, value.getShouldTweet() ? 1 : 0);
            }
        };
    }

    @Override
    public Single<List<PeriscopeDestinationEntity>> getAll() {
        // The query takes zero bind arguments; the statement comes from Room's pool here and is
        // released in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM periscope_destinations", 0);
        return RxRoom.createSingle(new Callable<List<PeriscopeDestinationEntity>>() {
            @Override
            public List<PeriscopeDestinationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is sized from the row count; an empty table gives an empty list,
                    // not an error.
                    final List<PeriscopeDestinationEntity> _result = new ArrayList<PeriscopeDestinationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new PeriscopeDestinationEntity(
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_title")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "should_tweet")) != 0));
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws for a
                    // missing column.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable updateDestination(final PeriscopeDestinationEntity destination) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // the write back and the exception reaches the Completable's subscriber.
                database.beginTransaction();
                try {
                    insertAdapter.insert(destination);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
