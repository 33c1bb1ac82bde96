/*
 * Declares the start_composite_session request, whose fields Moshi's generated adapter maps to the
 * snake_case names given in @Json. It passes the command name with its request and response
 * classes to Command.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.model.FrameRate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only statusId and encoderType may be left out of the JSON, becoming null and 1; every other
 * field must be present.
 */
@JsonClass(generateAdapter = true)
data class CommandStartCompositeSession(
    @Json(name = "ping_interval") val pingInterval: Int,
    @Json(name = "video_bitrate_min_kbps") val videoBitrateMinKbps: Int,
    @Json(name = "video_bitrate_max_kbps") val videoBitrateMaxKbps: Int,
    @Json(name = "video_width") val videoWidth: Int,
    @Json(name = "video_height") val videoHeight: Int,
    @Json(name = "audio_bitrate_kbps") val audioBitrateKbps: Int,
    @Json(name = "sync_session_id") val syncSessionId: Int,
    @Json(name = "status_id") val statusId: Int? = null,
    @Json(name = "frame_rate") val frameRate: FrameRate,
    @Json(name = "enc_type") val encoderType: Int = 1
) : Command("start_composite_session", CommandStartCompositeSession::class.java, ResponseStartCompositeSession::class.java)
