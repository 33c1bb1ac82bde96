/*
 * Holds an optional id, status and snippet, each null when omitted.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtBroadcastBody(
  val id: String? = null,
  val status: YtBroadcastStatusBody? = null,
  val snippet: YtSnippetBody? = null,
)
