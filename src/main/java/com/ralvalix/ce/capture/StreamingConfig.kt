/*
 * Capture settings for live streaming: a starting video bitrate with separate minimum and maximum
 * bitrates, an audio bitrate, and a destination url, key and custom-RTMP flag that all have
 * defaults.
 */
package com.ralvalix.ce.capture

import androidx.annotation.Keep

@Keep
data class StreamingConfig(
    override val width: Int,
    override val height: Int,
    override val videoStartBitrateKbps: Int,
    val videoMinBitrateKbps: Int,
    val videoMaxBitrateKbps: Int,
    override val audioBitrateKbps: Int,
    val url: String = "",
    val key: String = "",
    val isCustomRtmp: Boolean = false
) : CaptureConfig(width, height, videoStartBitrateKbps, audioBitrateKbps)
