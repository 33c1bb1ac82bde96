/*
 * A response carrying one ssid string, read from the JSON key "ssid" and empty when that key is
 * absent.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseConfigureSta(
    @Json(name = "ssid")
    val ssid: String = "",
) : Response()
