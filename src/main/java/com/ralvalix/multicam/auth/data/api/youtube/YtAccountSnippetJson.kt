/*
 * Snippet model holding an account's title, empty when the key is absent.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class YtAccountSnippetJson(
  @JsonName(name = "title") val title: String = "",
)
