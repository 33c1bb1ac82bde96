/*
 * Request body holding an optional title and scheduled start time, both null when not given.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class YtSnippetBody(
    val title: String? = null,
    val scheduledStartTime: Date? = null
)
