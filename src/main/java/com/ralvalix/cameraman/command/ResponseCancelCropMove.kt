/*
 * A response carrying a crop rectangle (x, y, width, height) and a discarded-frame count, mapped
 * from snake_case JSON keys; each field defaults to zero when its key is absent.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Response
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseCancelCropMove(
    @Json(name = "current_crop_x")
    var currentCropX: Double = 0.0,

    @Json(name = "current_crop_y")
    val currentCropY: Double = 0.0,

    @Json(name = "current_crop_width")
    val currentCropWidth: Double = 0.0,

    @Json(name = "current_crop_height")
    val currentCropHeight: Double = 0.0,

    @Json(name = "discarded_frames")
    val droppedFrames: Int = 0,
) : Response()
