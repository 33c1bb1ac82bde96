/*
 * Maps FacebookDestinationEntity rows to and from the facebook_destinations table as RxJava
 * streams. The constructor prepares three statements over the given database: an
 * insert-or-replace, an update keyed by id, and a delete of every row. bindEntity fills the ten
 * shared columns for both the insert and the update. Reads rebuild entities column by column,
 * turning the stored type and privacy ordinals back through the two converters and the embeddable
 * integer back into a boolean. Each write runs in its own transaction, and only when its returned
 * Completable is subscribed.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Room DAO over facebook_destinations; type and privacy are stored by ordinal.
 */
public final class FacebookDestinationDao2_Impl extends FacebookDestinationDao2 {
    public final RoomDatabase database;

    /**
     * Turns the type enum into the integer kept in the type column, and back when rows are read.
     */
    public final FacebookDestinationTypeConverter typeConverter = new FacebookDestinationTypeConverter();

    public final PrivacyConverter privacyConverter = new PrivacyConverter();

    public final EntityInsertionAdapter<FacebookDestinationEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<FacebookDestinationEntity> updateAdapter;

    public final SharedSQLiteStatement clearAdapter;

    public FacebookDestinationDao2_Impl(final RoomDatabase database) {
        this.database = database;
        // A row whose id already exists is replaced whole, so insert and insertAll also overwrite
        // every stored column of a known destination.
        insertAdapter = new EntityInsertionAdapter<FacebookDestinationEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `facebook_destinations` (`id`,`title`,`type`,`access_token`,`image_url`,`description`,`privacy`,`embeddable`,`min_age`,`allowed_countries`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FacebookDestinationEntity value) {
                bindEntity(statement, value);
            }
        };
        // ABORT makes a constraint failure fail the statement rather than skip it.
        updateAdapter = new EntityDeletionOrUpdateAdapter<FacebookDestinationEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `facebook_destinations` SET `id` = ?,`title` = ?,`type` = ?,`access_token` = ?,`image_url` = ?,`description` = ?,`privacy` = ?,`embeddable` = ?,`min_age` = ?,`allowed_countries` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FacebookDestinationEntity value) {
                bindEntity(statement, value);
                // The first ten slots carry the new values; slot 11 repeats the id for the WHERE
                // clause, so the row is found by its id.
                statement.bindString(11, value.getId());
            }
        };
        // The statement object is shared, so clear acquires it before use and hands it back
        // afterwards.
        clearAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM facebook_destinations";
            }
        };
    }

    /**
     * The slot order must match the column list of both the insert and the update queries.
     * Example: a GROUP destination that is embeddable binds 2 in slot 3 and 1 in slot 8.
     */
    void bindEntity(SupportSQLiteStatement statement, FacebookDestinationEntity value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getTitle());
        statement.bindLong(3, typeConverter.toOrdinal(value.getType()));
        statement.bindString(4, value.getAccessToken());
        statement.bindString(5, value.getImageUrl());
        statement.bindString(6, value.getDescription());
        statement.bindLong(7, privacyConverter.toOrdinal(value.getPrivacy()));
        statement.bindLong(8, value.getEmbeddable() ? 1 : 0);
        statement.bindLong(9, value.getMinAge());
        statement.bindString(10, value.getAllowedCountries());
    }

    @Override
    public Single<List<FacebookDestinationEntity>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM facebook_destinations", 0);
        return RxRoom.createSingle(new Callable<List<FacebookDestinationEntity>>() {
            @Override
            public List<FacebookDestinationEntity> call() throws Exception {
                // The query runs only when the Single is subscribed; an exception thrown here
                // reaches the subscriber as an error.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The list is sized by the row count up front; an empty table gives an empty
                    // list, not an error.
                    final List<FacebookDestinationEntity> _result = new ArrayList<FacebookDestinationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column indices are looked up by name for each row, and a missing column
                        // throws. Example: a stored type of 2 reads back as GROUP, and an
                        // embeddable of 0 reads back as false.
                        _result.add(new FacebookDestinationEntity(
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
                                typeConverter.fromOrdinal(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type"))),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "access_token")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image_url")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                                privacyConverter.fromOrdinal(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "privacy"))),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "embeddable")) != 0,
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "min_age")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "allowed_countries"))));
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a row fails to map.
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
    public Completable insertAll(final List<FacebookDestinationEntity> destinations) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The whole list is written in one transaction, so a failure part way through
                // keeps none of its rows; an empty list writes nothing and completes.
                database.beginTransaction();
                try {
                    insertAdapter.insert(destinations);
                    // Without this mark, endTransaction rolls the writes back and the Completable
                    // still completes unless an exception was thrown.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insert(final FacebookDestinationEntity destination) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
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

    @Override
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquired before the transaction and released in finally after it ends, whether
                // or not the delete threw.
                final SupportSQLiteStatement _stmt = clearAdapter.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    clearAdapter.release(_stmt);
                }
            }
        });
    }
}
