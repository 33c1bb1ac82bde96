/*
 * Declares the start_recording command, which carries a title plus a frame width and height under
 * the same JSON keys, and passes Response::class.java to Command.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.ralvalix.cameraman.Response
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CommandStartRecording(
    @Json(name = "title")
    val title: String,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int
) : Command("start_recording", CommandStartRecording::class.java, Response::class.java)
