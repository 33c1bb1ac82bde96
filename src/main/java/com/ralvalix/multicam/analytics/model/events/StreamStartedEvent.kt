/*
 * Stream-started analytics event that carries only StreamEvent's destination type and quality,
 * tagged AnalyticsEventType.STREAM_STARTED.
 */
package com.ralvalix.multicam.analytics.model.events

import unnamed.AnalyticsEventType
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class StreamStartedEvent(
    destinationType: String,
    quality: String
) : StreamEvent(
    AnalyticsEventType.STREAM_STARTED,
    StreamStartedEvent::class.java,
    destinationType,
    quality
)
