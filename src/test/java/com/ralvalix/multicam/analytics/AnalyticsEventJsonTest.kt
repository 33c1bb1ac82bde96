/*
 * Sends two events through MixpanelAnalyticsTracker to an AnalyticsStandIn on its fixed port, then
 * reads the properties the service received under each event name. Super properties registered
 * before tracking must appear on each event, next to the event's own fields under their tracked
 * names. Flushing the Mixpanel instance sends the queued events without waiting for a later batch.
 */
package com.ralvalix.multicam.analytics

import analytics.AnalyticsStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ralvalix.multicam.analytics.model.AnalyticsSuperProperties
import com.ralvalix.multicam.analytics.model.events.ConnectionFailedEvent
import com.ralvalix.multicam.analytics.model.events.StreamEndedEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MixpanelAnalyticsTracker
import testenv.awaitUntil

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventJsonTest {

    private val service = AnalyticsStandIn().start(AnalyticsStandIn.PORT)

    @After
    fun stopService() = service.stop()

    @Test
    fun trackedEventsReachTheServiceWithTheFieldsTheirAdaptersWriteAndTheSuperProperties() {
        val context = RuntimeEnvironment.getApplication()
        val tracker = MixpanelAnalyticsTracker(context)
        tracker.registerSuperProperties(AnalyticsSuperProperties("Multicam", "uuid-1", "phone"))

        tracker.trackEvent(ConnectionFailedEvent("Mevo Start", "1.2.3", "ap", "SN1", "192.168.1.10", 8,
            "timeout", "tcp", 3, 4))
        tracker.trackEvent(StreamEndedEvent("YouTube", "1080p", "user", 42L, 1, 2, 3, 4, 5))
        MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false).flush()

        // Only Stream Ended, the later event, is waited for; Connection Failed is then read
        // without waiting.
        awaitUntil { service.propertiesOf("Stream Ended") != null }
        val failed = service.propertiesOf("Connection Failed")
        assertNotNull(failed)
        // These two come from the super properties, not from the event.
        assertEquals("Multicam", failed!!["app_variant"])
        assertEquals("uuid-1", failed["distinct_id"])
        assertEquals("Mevo Start", failed["Mevo Model"])
        assertEquals("192.168.1.10", failed["mevo_address"])
        // Numeric fields are compared as Double, the form propertiesOf returns them in: 8 comes
        // back as 8.0.
        assertEquals(8.0, failed["error_code"])
        assertEquals("tcp", failed["Error Domain"])
        assertEquals(4.0, failed["api_extra_code"])
        assertFalse(failed.containsKey("name"))
        val ended = service.propertiesOf("Stream Ended")
        assertNotNull(ended)
        assertEquals("user", ended!!["Reason"])
        assertEquals(42.0, ended["Duration"])
        // Of the five counts 1 to 5, Slow Camera Connection Count is the second (2) and Camera
        // Reconnect Count the fifth (5).
        assertEquals(2.0, ended["Slow Camera Connection Count"])
        assertEquals(5.0, ended["Camera Reconnect Count"])
        assertEquals("phone", ended["device_type"])
    }
}
