/*
 * Describes the start_ffov_stream command, which carries one encoder type under enc_type; its
 * reply is parsed by ResponseJsonParser and wrapped in a MapBackedResponse.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass
import unnamed.MapBackedResponse
import unnamed.ResponseJsonParser

@JsonClass(generateAdapter = true)
data class CommandStartFfov(
    @Json(name = "enc_type")
    val encoderType: Int
) : Command("start_ffov_stream", CommandStartFfov::class.java) {
  override fun parseResponse(json: String): Response {
    return MapBackedResponse(ResponseJsonParser.parse(json))
  }
}
