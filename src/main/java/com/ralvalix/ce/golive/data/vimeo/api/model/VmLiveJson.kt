/*
 * Holds a live stream's link, key and status, empty by default, with an optional streaming error
 * and scheduled start time under snake_case JSON names.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
public data class VmLiveJson(
  val link: String = "",
  val key: String = "",
  val status: String = "",
  @Json(name = "streaming_error") val error: VmStreamingErrorJson? = null,
  @Json(name = "scheduled_start_time") val scheduledStartTime: Date? = null
)
