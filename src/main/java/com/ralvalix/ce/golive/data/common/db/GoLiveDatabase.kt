/*
 * Defines the Room database that holds GoLive configuration and exposes four DAOs through abstract
 * getters that Room implements. getInstance lazily creates one shared instance per process.
 * buildDatabase seeds a new file from a bundled asset and registers four migrations. Room runs
 * these migrations in sequence to bring an older on-device schema, from version 1 upward, to
 * version 5.
 */
package com.ralvalix.ce.golive.data.common.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.FacebookDestinationDao
import unnamed.PeriscopeDestinationDao
import unnamed.RecordSettingsDao
import unnamed.StreamDao

/**
 * Database containing GoLive configuration
 */
abstract class GoLiveDatabase : RoomDatabase() {

    abstract fun recordSettingsDao(): RecordSettingsDao
    abstract fun periscopeDestinationDao(): PeriscopeDestinationDao
    abstract fun facebookDestinationDao(): FacebookDestinationDao
    abstract fun streamDao(): StreamDao

    companion object {

        /**
         * Marked volatile so that a thread reading outside the lock in getInstance sees an
         * instance written by another thread.
         */
        @Volatile
        private var instance: GoLiveDatabase? = null

        /**
         * Uses double-checked locking. Once the instance is set, callers return it without
         * locking. The second null check inside synchronized stops two racing threads from each
         * building a database.
         */
        fun getInstance(ctx: Context): GoLiveDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(ctx).also { instance = it }
            }

        /**
         * When no database file exists, Room copies db/go-live-db from assets. An existing file at
         * an older version is upgraded by chaining the registered migrations; a version-2 file,
         * for example, goes through 2→3, 3→4 and 4→5.
         */
        private fun buildDatabase(context: Context): GoLiveDatabase =
            Room.databaseBuilder(context, GoLiveDatabase::class.java, "go-live-db")
                .createFromAsset("db/go-live-db")
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .addMigrations(migration4To5)
                .build()

        /**
         * Creates record_settings and seeds one row with id 0, record_to_phone 1 and
         * record_to_phone_quality 3.
         */
        val migration1To2: Migration = object : Migration(1, 2) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS record_settings (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_to_phone` INTEGER NOT NULL, `record_to_phone_quality` INTEGER NOT NULL)")
                database.execSQL("INSERT INTO record_settings VALUES (0, 1, 3)")
            }
        }

        /**
         * Only creates the empty periscope_destinations table; no rows are added.
         */
        val migration2To3: Migration = object : Migration(2, 3) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS periscope_destinations (`id` TEXT PRIMARY KEY NOT NULL, `stream_title` TEXT NOT NULL, `should_tweet` INTEGER NOT NULL)")
            }
        }

        /**
         * Rebuilds facebook_destinations by copying only the eight listed columns into a new table
         * keyed on id, dropping the old table and renaming the copy. Any other old columns are
         * lost. Existing rows then get min_age 13 and the allowed_countries default.
         */
        val migration3To4: Migration = object : Migration(3, 4) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS facebook_destinations_backup(`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `embeddable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("INSERT INTO facebook_destinations_backup (id, title, type, access_token, image_url, description, privacy, embeddable) SELECT id, title, type, access_token, image_url, description, privacy, embeddable FROM facebook_destinations")
                database.execSQL("DROP TABLE facebook_destinations")
                database.execSQL("ALTER TABLE facebook_destinations_backup RENAME TO facebook_destinations")
                database.execSQL("ALTER TABLE facebook_destinations ADD COLUMN 'min_age' INTEGER NOT NULL DEFAULT 13")
                database.execSQL("ALTER TABLE facebook_destinations ADD COLUMN 'allowed_countries' TEXT NOT NULL DEFAULT ``")
            }
        }

        /**
         * Existing record_settings rows get record_to_sd_card 1 and record_to_sd_card_quality 0.
         */
        val migration4To5: Migration = object : Migration(4, 5) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE record_settings ADD COLUMN `record_to_sd_card` INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE record_settings ADD COLUMN `record_to_sd_card_quality` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
