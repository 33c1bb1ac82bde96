/*
 * Models a user whose id is required, while the display name and picture list fall back to empty
 * values when they are not passed.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class PeriscopeUserJson(
  val id: String,
  @JsonName(name = "display_name") val displayName: String = "",
  @JsonName(name = "profile_image_urls") val profileImageUrls: List<Picture> = emptyList()
) {

  @JsonModel(generateAdapter = true)
  data class Picture(
    val url: String = ""
  )
}
