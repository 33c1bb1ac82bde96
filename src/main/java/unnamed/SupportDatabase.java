/*
 * Runs SupportQuery objects on an SQLiteDatabase: the SQL text goes to rawQueryWithFactory with no
 * string arguments, and a cursor factory lets the query bind its own arguments onto the
 * SQLiteQuery through QueryProgram. querySql wraps plain SQL in a SimpleSqlQuery and takes the
 * same path.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class SupportDatabase implements DatabaseConnection {
    /**
     * Shared empty selection arguments; all binding happens in the cursor factory instead.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public final SQLiteDatabase database;

    public SupportDatabase(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    public String getPath() {
        return this.database.getPath();
    }

    @Override
    public void close() {
        this.database.close();
    }

    public Cursor query(final SupportQuery supportQuery) {
        // Binds the query arguments when the cursor is created.
        final SQLiteDatabase.CursorFactory cursorFactory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
                // Binding here, before the SQLiteCursor is built, means rows are read with the
                // arguments already in place.
                supportQuery.bindTo(new QueryProgram(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
            }
        };
        SQLiteDatabase sQLiteDatabase = this.database;
        String sql = supportQuery.getSql();
        String[] strArr = EMPTY_STRING_ARRAY;
        // The null last argument leaves the edit table unset.
        return sQLiteDatabase.rawQueryWithFactory(cursorFactory, sql, strArr, null);
    }

    public Cursor querySql(String str) {
        return query(new SimpleSqlQuery(str));
    }
}
