/*
 * Abstract base for stream analytics events. It passes the event type and concrete class to
 * AnalyticsEvent and holds a mutable destination type and quality.
 */
package com.ralvalix.multicam.analytics.model.events

import com.ralvalix.multicam.analytics.model.AnalyticsEvent
import unnamed.AnalyticsEventType
import unnamed.Json

abstract class StreamEvent(
    type: AnalyticsEventType,
    clazz: Class<out StreamEvent>,
    @property:Json(name = "Destination Type") var destinationType: String,
    @property:Json(name = "Quality") var quality: String
) : AnalyticsEvent(type, clazz)
