/*
 * Carries the cancel_crop_move request with one required delay_frames field, and passes Command
 * ResponseCancelCropMove as its reply class.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.Command
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommandCancelCropMove(
        // Number of frames to wait before executing command.
        @Json(name = "delay_frames")
        val delayFrames: Int
) : Command("cancel_crop_move", CommandCancelCropMove::class.java, ResponseCancelCropMove::class.java)
