/*
 * Analytics event for a stream that failed to start. It adds an error description, serialized
 * under the error_description key, to StreamEvent's destination type and quality.
 */
package com.ralvalix.multicam.analytics.model.events

import unnamed.AnalyticsEventType
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class StreamStartFailedEvent(
    destinationType: String,
    quality: String,
    @Json(name = "error_description") val errorDescription: String
) : StreamEvent(
    AnalyticsEventType.STREAM_START_FAILED,
    StreamStartFailedEvent::class.java,
    destinationType,
    quality
)
