/*
 * Capture settings for recording to a file: one fixed video bitrate, handed to the base as its
 * starting bitrate, plus a maximum file duration in seconds.
 */
package com.ralvalix.ce.capture

import androidx.annotation.Keep

@Keep
data class RecordingConfig(
    override val width: Int,
    override val height: Int,
    val videoBitrateKbps: Int,
    override val audioBitrateKbps: Int,
    val maxFileDurationSec: Int
) : CaptureConfig(width, height, videoBitrateKbps, audioBitrateKbps)
