/*
 * Checks that the remote config repository answers with its built-in defaults until a fetch from a
 * reachable local config service is activated, and that it keeps those defaults when no service
 * answers. Each test calls setInit before any read, then fetchAndActivate and refresh. Reads are
 * polled with awaitValue because the fetch finishes asynchronously.
 */
package unnamed

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigStandIn
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {

    /**
     * Stays null in the test that starts no service, so the After hook's safe call does nothing
     * there.
     */
    private var service: RemoteConfigStandIn? = null

    @After
    fun stopService() {
        service?.stop()
    }

    @Test
    fun servedValueReplacesTheDefaultOnceActivated() {
        // The service lives in the field so stopService can stop it even when an assertion below
        // fails.
        service = RemoteConfigStandIn().start(RemoteConfigStandIn.PORT).also {
            it.values["URL_MEVO_HELP_WEBSITE"] = "http://127.0.0.1:18092/help"
            it.values["YOUTUBE_USE_VIMEO_APP_ID"] = "true"
        }
        val config: ApplicationRemoteConfig = RemoteConfigRepository()
        config.setInit()
        assertEquals("https://helpdesk.example/", awaitValue("https://helpdesk.example/") { config.getString("URL_MEVO_HELP_WEBSITE") })

        // As the splash screen does: fetch, then activate what was fetched.
        config.fetchAndActivate()
        config.refresh()
        val url = awaitValue("http://127.0.0.1:18092/help") {
            config.refresh()
            config.getString("URL_MEVO_HELP_WEBSITE")
        }
        assertEquals("http://127.0.0.1:18092/help", url)
        assert(config.getBoolean("YOUTUBE_USE_VIMEO_APP_ID"))
    }

    @Test
    fun defaultsStayWhenTheServiceCannotBeReached() {
        val config = RemoteConfigRepository()
        config.setInit()
        config.fetchAndActivate()
        config.refresh()
        assertEquals("https://helpdesk.example/", awaitValue("https://helpdesk.example/") { config.getString("URL_MEVO_HELP_WEBSITE") })
        // The pause and the looper idle give the failed fetch time to finish and run its
        // main-thread callbacks before the defaults are checked again.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        config.refresh()
        assertEquals("https://helpdesk.example/", config.getString("URL_MEVO_HELP_WEBSITE"))
        assertFalse(config.getBoolean("YOUTUBE_USE_VIMEO_APP_ID"))
        // A key with no default reads as 0.
        assertEquals(0L, config.getLong("UNKNOWN_KEY"))
    }
}
