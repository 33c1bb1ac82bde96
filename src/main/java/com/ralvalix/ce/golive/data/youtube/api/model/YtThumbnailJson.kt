/*
 * Holds one thumbnail's url, defaulting to an empty string.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtThumbnailJson(
    val url: String = ""
)
