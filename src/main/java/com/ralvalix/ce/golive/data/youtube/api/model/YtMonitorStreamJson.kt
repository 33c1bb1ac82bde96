/*
 * Monitor stream settings; a missing key reads as disabled with zero delay.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtMonitorStreamJson(
    val enableMonitorStream: Boolean = false,
    val broadcastStreamDelayMs: Long = 0,
)
