/*
 * Holds the crop rectangle and discarded-frame count carried by a set-crop reply, mapping each
 * JSON key to a property; every field defaults to an empty string or zero when its key is absent.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseSetCrop(
    @Json(name = "ssid") val ssid: String = "",
    @Json(name = "current_crop_x") val currentCropX: Double = 0.0,
    @Json(name = "current_crop_y") val currentCropY: Double = 0.0,
    @Json(name = "current_crop_width") val currentCropWidth: Double = 0.0,
    @Json(name = "current_crop_height") val currentCropHeight: Double = 0.0,
    @Json(name = "discarded_frames") val droppedFrames: Int = 0,
) : Response()
