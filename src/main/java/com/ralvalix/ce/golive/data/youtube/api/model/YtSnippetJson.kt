/*
 * Holds the snippet fields of a YouTube API item; every field has a default, and only the three
 * timestamps may be null.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class YtSnippetJson(
    val title: String = "",
    val thumbnails: YtThumbnailsJson = YtThumbnailsJson(),
    val isDefaultBroadcast: Boolean = false,
    val liveChatId: String = "",
    val scheduledStartTime: Date? = null,
    val publishedAt: Date? = null,
    val actualStartTime: Date? = null,
)
