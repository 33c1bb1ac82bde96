package com.ralvalix.multicam.analytics

import com.ralvalix.multicam.analytics.model.events.ConnectionFailedEvent
import com.ralvalix.multicam.analytics.model.events.StreamStartFailedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.MoshiHolder

class AnalyticsEventJsonTest {

    @Test
    fun eventsSerialiseThroughTheirAdaptersToTheFieldsTheySet() {
        val failed = ConnectionFailedEvent("Mevo Start", "1.2.3", "ap", "SN1", "192.168.1.10", 8,
            "timeout", "tcp", 3, 4)
        assertEquals(
            """{"Mevo Model":"Mevo Start","camera_firmware_version":"1.2.3","camera_network_mode":"ap",""" +
                """"camera_serial_number":"SN1","mevo_address":"192.168.1.10","error_code":8,""" +
                """"error_description":"timeout","Error Domain":"tcp","api_error_code":3,"api_extra_code":4}""",
            MoshiHolder.moshi.adapter(ConnectionFailedEvent::class.java).toJson(failed))
        assertEquals("Connection Failed", failed.type.eventName)

        val startFailed = StreamStartFailedEvent("YouTube", "1080p", "no network")
        assertEquals(
            """{"Destination Type":"YouTube","Quality":"1080p","error_description":"no network"}""",
            MoshiHolder.moshi.adapter(StreamStartFailedEvent::class.java).toJson(startFailed))
        assertEquals("Stream Start Failed", startFailed.type.eventName)
    }
}
