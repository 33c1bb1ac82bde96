/*
 * Checks the JSON written for camera commands and the decoding of their replies. Commands
 * serialise with toJson2, with the command name at the end. parseResponse turns a reply into
 * either a typed response or a MapResponse, and isSuccess follows error_code. A reply that lacks a
 * required field surfaces Moshi's JsonDataException carrying the generated adapter's message.
 */
package com.ralvalix.cameraman

import com.ralvalix.cameraman.command.CommandAuthorize
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.CommandReboot
import com.ralvalix.cameraman.command.CommandStartCompositeSession
import com.ralvalix.cameraman.command.ResponseStartCompositeSession
import com.ralvalix.cameraman.model.FrameRate
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CameraCommandJsonTest {

    @Test
    fun commandsSerialiseAndRepliesDecodeThroughTheirAdapters() {
        // The five positional arguments land in order under client_type, client_id, app_name,
        // app_version and features, in snake_case.
        assertEquals(
            """{"client_type":2,"client_id":"c1","app_name":"app","app_version":"1.0","features":5,""" +
                """"password":"","command":"authorize"}""",
            CommandAuthorize(2, "c1", "app", "1.0", 5).toJson2())
        assertEquals("""{"command":"reboot"}""", CommandReboot().toJson2())

        val start = CommandStartCompositeSession(10, 500, 4000, 1280, 720, 128, 7, frameRate = FrameRate())
        // Only this tail is compared, so the fields before frame_rate may appear in any order.
        assertTrue(start.toJson2().contains(""""frame_rate":{"time_scale":30000,"value":1001},"enc_type":1,"command":"start_composite_session""""))
        val reply = start.parseResponse(
            """{"command":"start_composite_session","error_code":0,"sync_camera_port":9000,"sync_timescale":90000}""")
                as ResponseStartCompositeSession
        // The reply holds only the port and the timescale, so the third and fourth values come
        // from ResponseStartCompositeSession itself and not from the JSON.
        assertEquals(ResponseStartCompositeSession(9000, 90000, 1, 9008), reply)
        assertTrue(reply.isSuccess)

        val settings = CommandGetSettings(setOf("camera_name")).parseResponse(
            """{"command":"get_settings","error_code":3,"camera_name":"Cam","features":7}""") as MapResponse
        // error_code 3 is non-zero, so isSuccess is false, yet the other fields of the reply can
        // still be read.
        assertFalse(settings.isSuccess)
        assertEquals("Cam", settings.getString("camera_name"))
        assertEquals(7, settings.getInt("features"))
    }

    @Test
    fun aMissingRequiredReplyFieldIsReportedByTheAdapter() {
        val error = runCatching {
            CommandStartCompositeSession(10, 500, 4000, 1280, 720, 128, 7, frameRate = FrameRate())
                .parseResponse("""{"sync_timescale":90000}""")
        }.exceptionOrNull()
        assertTrue(error is JsonDataException)
        // The message names both the Kotlin property and its JSON name, and $ is the path of the
        // root object.
        assertEquals("Required value 'syncCameraPort' (JSON name 'sync_camera_port') missing at \$", error!!.message)
    }
}
