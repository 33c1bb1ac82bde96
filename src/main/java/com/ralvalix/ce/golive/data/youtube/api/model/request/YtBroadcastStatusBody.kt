/*
 * Holds one optional privacyStatus string, null when it is omitted.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtBroadcastStatusBody(
  val privacyStatus: String? = null,
)
