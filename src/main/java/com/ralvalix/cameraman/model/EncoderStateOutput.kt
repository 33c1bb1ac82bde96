/*
 * Encoder output dimensions and type, read from the JSON keys width, height and enc_type; absent
 * keys default to 0, 0 and 1.
 */
package com.ralvalix.cameraman.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EncoderStateOutput(@Json(name = "width") val width: Int = 0,
                              @Json(name = "height") val height: Int = 0,
                              @Json(name = "enc_type") val encoderType: Int = 1)
