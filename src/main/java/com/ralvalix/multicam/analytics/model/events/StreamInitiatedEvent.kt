/*
 * Stream-initiated analytics event that carries only StreamEvent's destination type and quality,
 * tagged AnalyticsEventType.STREAM_INITIATED.
 */
package com.ralvalix.multicam.analytics.model.events

import unnamed.AnalyticsEventType
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class StreamInitiatedEvent(
    destinationType: String,
    quality: String
) : StreamEvent(
    AnalyticsEventType.STREAM_INITIATED,
    StreamInitiatedEvent::class.java,
    destinationType,
    quality
)
