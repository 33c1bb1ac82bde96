/*
 * Wraps the medium thumbnail, defaulting to one with an empty url.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtThumbnailsJson(
    val medium: YtThumbnailJson = YtThumbnailJson()
)
