/*
 * A frame rate stored as a time scale and a value; the defaults give 30000 / 1001 ≈ 29.97 frames
 * per second.
 */
package com.ralvalix.cameraman.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrameRate(@Json(name = "time_scale") val timeScale: Int = TIME_SCALE,
                     @Json(name = "value") val value: Int = VALUE)

// These 2 parameters define 29.97 framerate
private const val TIME_SCALE = 30_000
private const val VALUE = 1001
