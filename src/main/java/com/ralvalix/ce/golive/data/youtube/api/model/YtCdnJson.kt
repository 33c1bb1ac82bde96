/*
 * CDN settings; both fields have defaults, so a no-argument construction works.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtCdnJson(
  val ingestionType: String = "",
  val ingestionInfo: YtIngestionInfoJson = YtIngestionInfoJson(),
)
