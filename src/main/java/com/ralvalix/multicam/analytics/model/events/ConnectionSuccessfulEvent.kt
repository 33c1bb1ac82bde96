/*
 * Records a successful camera connection using only the five shared ConnectionEvent fields, tagged
 * CONNECTION_SUCCESSFUL.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonClass
import unnamed.EventType

/**
 * generateAdapter tells Moshi to look for a dedicated adapter named after this class.
 */
@JsonClass(generateAdapter = true)
class ConnectionSuccessfulEvent(
    mevoModel: String,
    cameraFwVersion: String,
    cameraNetworkMode: String,
    cameraSerialNumber: String,
    mevoAddress: String,
) : ConnectionEvent(
    EventType.CONNECTION_SUCCESSFUL,
    ConnectionSuccessfulEvent::class.java,
    mevoModel, cameraFwVersion, cameraNetworkMode, cameraSerialNumber, mevoAddress
)
