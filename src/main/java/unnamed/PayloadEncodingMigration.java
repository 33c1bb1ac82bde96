/*
 * Schema migration that adds a nullable text column, payload_encoding, to the events table; one
 * shared instance is exposed as INSTANCE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class PayloadEncodingMigration implements SchemaManager.Migration {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override public void upgrade(SQLiteDatabase db) {
        List<SchemaManager.Migration> migrations = SchemaManager.INCREMENTAL_MIGRATIONS;
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
