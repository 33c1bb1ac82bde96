/*
 * Records the start of a camera connection using only the five shared ConnectionEvent fields,
 * tagged CONNECTION_INITIATED.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonClass
import unnamed.EventType

/**
 * Serialized by ConnectionInitiatedEventJsonAdapter, which Moshi finds because of generateAdapter.
 */
@JsonClass(generateAdapter = true)
class ConnectionInitiatedEvent(
    mevoModel: String,
    cameraFwVersion: String,
    cameraNetworkMode: String,
    cameraSerialNumber: String,
    mevoAddress: String,
) : ConnectionEvent(
    EventType.CONNECTION_INITIATED,
    ConnectionInitiatedEvent::class.java,
    mevoModel, cameraFwVersion, cameraNetworkMode, cameraSerialNumber, mevoAddress
)
