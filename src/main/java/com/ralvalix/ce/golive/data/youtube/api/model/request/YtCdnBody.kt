/*
 * Holds three nullable strings with non-null defaults, used whenever a caller or the JSON omits
 * them.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtCdnBody(
  val frameRate: String? = "variable",
  val ingestionType: String? = "rtmp",
  val resolution: String? = "variable",
)
