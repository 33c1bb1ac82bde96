/*
 * Holds the subscriberCount read from JSON, defaulting to 0 when it is absent.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class YtAccountStatisticsJson(
  @JsonName(name = "subscriberCount")
  val subscriberCount: Long = 0
)
