/*
 * Response holding one ssid string, which defaults to empty when absent.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseForgetNetwork(
    @Json(name = "ssid")
    val ssid: String = ""
) : Response()
