/*
 * Defines the set_crop command, whose JSON holds a required transition_type string, an optional
 * stream_time_sec and a transition_aray list of rectangles, each made of four required doubles x,
 * y, w and h.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class CommandSetCrop(
    @Json(name = "transition_type") val cropType: String,
    @Json(name = "stream_time_sec") val timeSec: Double? = null,
    @Json(name = "transition_aray") val path: List<Rect> = emptyList()
) : Command("set_crop", CommandSetCrop::class.java, ResponseSetCrop::class.java) {
    @JsonClass(generateAdapter = true)
    data class Rect(
        @Json(name = "x") val x: Double,
        @Json(name = "y") val y: Double,
        @Json(name = "w") val width: Double,
        @Json(name = "h") val height: Double
    )
}
