package com.ralvalix.ce

import android.app.Activity
import android.content.Context
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApplicationRemoteConfig
import unnamed.LogFileWriterHolder

@RunWith(RobolectricTestRunner::class)
class CeApplicationTest {

    @Test
    fun theManifestApplicationStartsTheGraphTheSignInSdkAndTracksActivities() {
        val app = RuntimeEnvironment.getApplication() as CeApplication

        val koin = GlobalContext.get()
        assertSame(app, koin.get<Context>())
        koin.get<ApplicationRemoteConfig>()
        koin.get<LogFileWriterHolder>()
        assertTrue(FacebookSdk.isInitialized())
        assertEquals(app.getString(com.ralvalix.multicam.R.string.api_keys_client_id), FacebookSdk.getClientToken())

        val first = Robolectric.buildActivity(Activity::class.java).create().get()
        val second = Robolectric.buildActivity(Activity::class.java).create().get()
        assertEquals(listOf(second, first), app.activities)
        app.finishTopActivity()
        assertTrue(second.isFinishing)
    }
}
