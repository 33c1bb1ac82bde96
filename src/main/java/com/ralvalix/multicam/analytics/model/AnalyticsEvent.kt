/*
 * Base analytics event that carries an event type and a class reference and prints as its runtime
 * subclass name.
 */
package com.ralvalix.multicam.analytics.model

import unnamed.AnalyticsEventType
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
open class AnalyticsEvent(
    val type: AnalyticsEventType,
    val clazz: Class<out AnalyticsEvent> = AnalyticsEvent::class.java
) {
    override fun toString(): String {
        return javaClass.simpleName
    }
}
