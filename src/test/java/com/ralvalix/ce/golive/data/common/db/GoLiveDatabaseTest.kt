/*
 * Opens GoLiveDatabase through getInstance, checks the record settings row that comes from the
 * bundled asset, and inserts and looks up an RTMP destination. The second test writes a version-1
 * go-live-db file by hand, with two tables and one row in each, then opens it through getInstance
 * so the database is migrated. Afterwards the settings exist, the Facebook row has minAge 13 and
 * the RTMP row is unchanged. Each DAO call runs on the io scheduler and is awaited, since Room
 * rejects queries on the main thread by default.
 */
package com.ralvalix.ce.golive.data.common.db

import org.robolectric.RuntimeEnvironment
import android.database.sqlite.SQLiteDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.RtmpDestinationEntity
import unnamed.VideoPreset

@RunWith(RobolectricTestRunner::class)
class GoLiveDatabaseTest {

    @Test
    fun opensFromTheAssetAndStoresRtmpDestinations() {
        val db = GoLiveDatabase.getInstance(RuntimeEnvironment.getApplication())

        // The settings row comes with the bundled database.
        val settings = db.recordSettingsDao().get().subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(settings.recordToPhone)
        assertEquals(VideoPreset.P480, settings.recordToPhoneQuality)

        val dao = db.streamDao()
        // Id 0 lets autoincrement choose the id; the returned id is a Long.
        val id = dao.insert(RtmpDestinationEntity(0, "Studio", "rtmp://host/live", "key"))
            .subscribeOn(Schedulers.io()).blockingGet()
        // findById takes the id as a String.
        val stored = dao.findById(id.toString()).subscribeOn(Schedulers.io()).blockingGet()
        // The entity's id is an Int, hence toInt on the returned Long.
        assertEquals(RtmpDestinationEntity(id.toInt(), "Studio", "rtmp://host/live", "key"), stored)
    }

    @Test
    fun aVersionOneDatabaseIsMigratedToVersionFive() {
        // Version 1: the RTMP and Facebook destinations only, Facebook ones without age and country limits.
        val app = RuntimeEnvironment.getApplication()
        // The file has the database's name and is created before getInstance, whose open then
        // finds this file; mkdirs makes sure the databases directory exists first.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("go-live-db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `rtmp_destinations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `rtmp_url` TEXT NOT NULL, `stream_key` TEXT NOT NULL)")
            it.execSQL("CREATE TABLE `facebook_destinations` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `embeddable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO rtmp_destinations VALUES (1, 'Studio', 'rtmp://host/live', 'key')")
            it.execSQL("INSERT INTO facebook_destinations VALUES ('p1', 'Page', 1, 'token', '', '', 0, 1)")
            // Version 1 makes Room run its migrations from 1 on when the database is opened.
            it.version = 1
        }

        val db = GoLiveDatabase.getInstance(app)
        val settings = db.recordSettingsDao().get().subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(settings.recordToPhone && settings.recordToSdCard)
        // The version-1 table had no age column, so the 13 comes from the migration.
        assertEquals(13, db.facebookDestinationDao().getAll().subscribeOn(Schedulers.io()).blockingGet().single().minAge)
        assertEquals(RtmpDestinationEntity(1, "Studio", "rtmp://host/live", "key"),
            db.streamDao().findById("1").subscribeOn(Schedulers.io()).blockingGet())
    }
}
