/*
 * Checks what the manifest's CeApplication sets up when Robolectric creates it. It checks a Koin
 * graph that returns the application as Context and resolves the remote config and log writer. It
 * checks a Facebook SDK that is initialised with the client token from the app's resources, and a
 * list of live activities kept newest first. The second test brings the mixer up through
 * MainActivity, then checks that onTrimMemory forwards only the running-low and running-critical
 * levels to it.
 */
package com.ralvalix.ce

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import nativelib.ShadowMulticamMixer
import com.ralvalix.ce.ui.main.MainActivity
import org.robolectric.shadow.api.Shadow
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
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
        // Robolectric builds the application class named in the manifest, so this cast fails if
        // the manifest names another class.
        val app = RuntimeEnvironment.getApplication() as CeApplication

        val koin = GlobalContext.get()
        assertSame(app, koin.get<Context>())
        // Resolving is the check here: a missing definition throws.
        koin.get<ApplicationRemoteConfig>()
        koin.get<LogFileWriterHolder>()
        assertTrue(FacebookSdk.isInitialized())
        assertEquals(app.getString(com.ralvalix.multicam.R.string.api_keys_client_id), FacebookSdk.getClientToken())

        val first = Robolectric.buildActivity(Activity::class.java).create().get()
        val second = Robolectric.buildActivity(Activity::class.java).create().get()
        // The activity created later is at the head of the list.
        assertEquals(listOf(second, first), app.activities)
        app.finishTopActivity()
        assertTrue(second.isFinishing)
    }

    @Test
    fun memoryPressureWhileRunningReachesTheEngineAndOtherLevelsDoNot() {
        val app = RuntimeEnvironment.getApplication() as CeApplication
        val mixer = GlobalContext.get().get<MulticamMixer>()
        meetCameraRequirements()
        serveDiscoveryService()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { mixer.isInitialized() }

        // UI_HIDDEN and BACKGROUND are sent as well, to show that those levels produce no warning.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)

        // The shadow records every warning the mixer received, in order.
        assertEquals(listOf("low", "critical"), Shadow.extract<ShadowMulticamMixer>(mixer).memoryWarnings())
    }
}
