/*
 * A Room database that exposes the transition and shot DAOs and the migrations that each move the
 * schema forward one version. Migration 1→2 rewrites duration_ms values, 2→3 creates static_shot,
 * and 3→4 adds five transition_type columns and seeds three rows inside one transaction.
 */
package com.ralvalix.ce.common_ui.data.source.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.ShotDao
import unnamed.TransitionDao

abstract class CommonDatabase : RoomDatabase() {
    abstract fun transitionDao(): TransitionDao
    abstract fun shotDao(): ShotDao

    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only rows whose duration_ms equals '1' change; every other row keeps its value.
                database.execSQL("UPDATE transition_type SET duration_ms = 500 WHERE duration_ms='1'")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement run without error if the table is already
                // there. The columns must match the schema Room expects, or Room's check after
                // migration fails.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS static_shot (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source_id` TEXT NOT NULL, `bottom` REAL NOT NULL, `left` REAL NOT NULL, `right` REAL NOT NULL, `top` REAL NOT NULL)"
                )
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // If any statement throws, endTransaction runs without setTransactionSuccessful,
                // so all five ALTERs and the three inserts roll back together.
                database.beginTransaction()
                // The inserts name their columns, in the order of a new database's table: the
                // ALTERs below add them in another order.
                try {
                    // SQLite needs a default to add a NOT NULL column, and existing rows get that
                    // default: 10 for feathering and 0 for the rest.
                    database.execSQL("alter table transition_type add feathering INT default 10 not null")
                    database.execSQL("alter table transition_type add color INTEGER not null default 0")
                    database.execSQL("alter table transition_type add direction INTEGER not null default 0")
                    database.execSQL("alter table transition_type add flipflop INTEGER not null default 0")
                    database.execSQL("alter table transition_type add reverse INTEGER not null default 0")

                    // Types 2, 3 and 4 are seeded with 500 ms and the same values as the column
                    // defaults; any column the insert leaves out takes its own default.
                    database.execSQL("insert into transition_type (type, duration_ms, reverse, flipflop, direction, color, feathering) values (2,500,0,0,0,0,10)")
                    database.execSQL("insert into transition_type (type, duration_ms, reverse, flipflop, direction, color, feathering) values (3,500,0,0,0,0,10)")
                    database.execSQL("insert into transition_type (type, duration_ms, reverse, flipflop, direction, color, feathering) values (4,500,0,0,0,0,10)")
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}
