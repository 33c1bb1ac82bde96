package com.ralvalix.ce.golive.data.common.db

import org.robolectric.RuntimeEnvironment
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
        val id = dao.insert(RtmpDestinationEntity(0, "Studio", "rtmp://host/live", "key"))
            .subscribeOn(Schedulers.io()).blockingGet()
        val stored = dao.findById(id.toString()).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(RtmpDestinationEntity(id.toInt(), "Studio", "rtmp://host/live", "key"), stored)
    }
}
