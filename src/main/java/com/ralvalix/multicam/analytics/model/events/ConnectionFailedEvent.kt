/*
 * Describes a failed camera connection: the five shared camera fields plus an error code,
 * description and domain and two API codes, tagged CONNECTION_FAILED.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.EventType

/**
 * generateAdapter lets Moshi use ConnectionFailedEventJsonAdapter; the property named errorCore is
 * read and written under the key error_code.
 */
@JsonClass(generateAdapter = true)
class ConnectionFailedEvent(
    mevoModel: String,
    cameraFwVersion: String,
    cameraNetworkMode: String,
    cameraSerialNumber: String,
    mevoAddress: String,
    @Json(name = "error_code")
    val errorCore: Int,
    @Json(name = "error_description")
    val errorDescription: String,
    @Json(name = "Error Domain")
    val errorDomain: String,
    @Json(name = "api_error_code")
    val apiErrorCode: Int,
    @Json(name = "api_extra_code")
    val apiExtraCode: Int,
) : ConnectionEvent(
    EventType.CONNECTION_FAILED,
    ConnectionFailedEvent::class.java,
    mevoModel,
    cameraFwVersion,
    cameraNetworkMode,
    cameraSerialNumber,
    mevoAddress
)
