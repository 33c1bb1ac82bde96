/*
 * Content details model in which every field has a default, so callers may build it with any
 * subset of arguments, and each flag starts as false.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtContentDetailsJson(
  val boundStreamId: String = "",
  val monitorStream: YtMonitorStreamJson = YtMonitorStreamJson(),
  val enableEmbed: Boolean = false,
  val enableDvr: Boolean = false,
  val enableContentEncryption: Boolean = false,
  val recordFromStart: Boolean = false,
  val startWithSlate: Boolean = false,
)
