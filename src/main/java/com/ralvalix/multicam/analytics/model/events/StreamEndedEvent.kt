/*
 * Analytics event for a stream ending. It adds a reason, a Long duration and five Int counters to
 * StreamEvent's destination type and quality, and each field has its own JSON name.
 */
package com.ralvalix.multicam.analytics.model.events

import unnamed.AnalyticsEventType
import unnamed.Json
import unnamed.JsonClass

/**
 * generateAdapter is false here, while the initiated, started and start-failed events set it to
 * true.
 */
@JsonClass(generateAdapter = false)
class StreamEndedEvent(
    destinationType: String,
    quality: String,
    @Json(name = "Reason") val reason: String,
    @Json(name = "Duration") val duration: Long,
    @Json(name = "Slow Internet Count") val slowInternetCount: Int,
    @Json(name = "Slow Camera Connection Count") val slowCameraConnectionCount: Int,
    @Json(name = "High CPU Load Count") val highCpuLoadCount: Int,
    @Json(name = "RTMP Reconnect Count") val rtmpReconnectCount: Int,
    @Json(name = "Camera Reconnect Count") val cameraReconnectCount: Int
) : StreamEvent(
    AnalyticsEventType.STREAM_ENDED,
    StreamEndedEvent::class.java,
    destinationType,
    quality
)
