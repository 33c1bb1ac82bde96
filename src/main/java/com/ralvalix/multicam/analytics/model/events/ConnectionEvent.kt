/*
 * Holds the five camera string fields shared by connection analytics events, each mapped to its
 * JSON key through a Moshi @Json property annotation.
 */
package com.ralvalix.multicam.analytics.model.events

import com.ralvalix.multicam.analytics.model.AnalyticsEvent
import com.squareup.moshi.Json
import unnamed.EventType

/**
 * Subclasses supply their own EventType and class, which are passed straight to AnalyticsEvent.
 */
abstract class ConnectionEvent(
    type: EventType,
    clazz: Class<out ConnectionEvent>,
    @property:Json(name = "Mevo Model")
    var mevoModel: String,
    @property:Json(name = "camera_firmware_version")
    var cameraFwVersion: String,
    @property:Json(name = "camera_network_mode")
    var cameraNetworkMode: String,
    @property:Json(name = "camera_serial_number")
    var cameraSerialNumber: String,
    @property:Json(name = "mevo_address")
    var mevoAddress: String
) : AnalyticsEvent(type, clazz)
