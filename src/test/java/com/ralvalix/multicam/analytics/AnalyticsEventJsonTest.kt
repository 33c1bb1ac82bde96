package com.ralvalix.multicam.analytics

import com.ralvalix.multicam.analytics.model.AnalyticsSuperProperties
import com.ralvalix.multicam.analytics.model.events.ConnectionFailedEvent
import com.ralvalix.multicam.analytics.model.events.StreamEndedEvent
import com.ralvalix.multicam.analytics.model.events.StreamStartFailedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MixpanelAnalyticsTracker
import unnamed.MixpanelClient

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventJsonTest {

    @Test
    fun trackedEventsCarryTheFieldsTheirAdaptersWriteAndTheSuperProperties() {
        val context = RuntimeEnvironment.getApplication()
        val tracker = MixpanelAnalyticsTracker(context)
        val client = MixpanelClient.getInstance(context, "YOUR_MIXPANEL_TOKEN")
        tracker.registerSuperProperties(AnalyticsSuperProperties("Multicam", "uuid-1", "phone"))

        tracker.trackEvent(ConnectionFailedEvent("Mevo Start", "1.2.3", "ap", "SN1", "192.168.1.10", 8,
            "timeout", "tcp", 3, 4))
        tracker.trackEvent(StreamStartFailedEvent("YouTube", "1080p", "no network"))
        tracker.trackEvent(StreamEndedEvent("YouTube", "1080p", "user", 42L, 1, 2, 3, 4, 5))

        val (failedName, failed) = client.queuedEvents[0]
        assertEquals("Connection Failed", failedName)
        assertEquals(
            """{"app_variant":"Multicam","device_uuid":"uuid-1","device_type":"phone","Mevo Model":"Mevo Start",""" +
                """"camera_firmware_version":"1.2.3","camera_network_mode":"ap","camera_serial_number":"SN1",""" +
                """"mevo_address":"192.168.1.10","error_code":8,"error_description":"timeout",""" +
                """"Error Domain":"tcp","api_error_code":3,"api_extra_code":4,"distinct_id":"uuid-1"}""",
            failed.toString())
        val (startFailedName, startFailed) = client.queuedEvents[1]
        assertEquals("Stream Start Failed", startFailedName)
        assertEquals("no network", startFailed.getString("error_description"))
        assertEquals("1080p", startFailed.getString("Quality"))
        val (endedName, ended) = client.queuedEvents[2]
        assertEquals("Stream Ended", endedName)
        assertEquals(42L, ended.getLong("Duration"))
        assertEquals(2, ended.getInt("Slow Camera Connection Count"))
        assertEquals(5, ended.getInt("Camera Reconnect Count"))
    }
}
