/*
 * Pairs an optional snippet with an optional cdn, both null by default.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtLiveStreamBody(
  val snippet: YtSnippetBody? = null,
  val cdn: YtCdnBody? = null,
)
