/*
 * One page of broadcasts: items is required; nextPageToken and pageInfo may be absent.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtBroadcastsResponseJson(
  val nextPageToken: String? = null,
  val pageInfo: YtPageInfoJson? = null,
  val items: List<YtBroadcastJson>,
)
