/*
 * Response with an optional url string, which is null when not provided.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseReceiveFirmware(
    @Json(name = "url")
    val url: String? = null
) : Response()
