/*
 * Page counts for a list response, zero when absent.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtPageInfoJson(
    val totalResults: Int = 0,
    val resultsPerPage: Int = 0,
)
