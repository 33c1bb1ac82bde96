package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Why a live event's stream failed, as Vimeo reports it in the live section.
 */
@JsonClass(generateAdapter = true)
public data class VmStreamingErrorJson(
  val error: String = "",
  @Json(name = "error_code") val code: Int = 0
)
