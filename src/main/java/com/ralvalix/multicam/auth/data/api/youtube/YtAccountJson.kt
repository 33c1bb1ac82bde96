/*
 * Data model for one YouTube account item; a missing id, snippet or statistics falls back to an
 * empty default instance.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class YtAccountJson(
  @JsonName(name = "id") val id: String = "",
  @JsonName(name = "snippet") val snippet: YtAccountSnippetJson = YtAccountSnippetJson(),
  @JsonName(name = "statistics") val statistics: YtAccountStatisticsJson = YtAccountStatisticsJson()
)
