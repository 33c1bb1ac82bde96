/*
 * Holds a stream's status text, which is empty when the JSON omits it.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtLiveStreamStatusJson(
    val streamStatus: String = "",
)
