/*
 * Holds an optional live block, name and privacy block, each defaulting to null.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VmVideoBody(
  public val live: VmLiveBody? = null,
  public val name: String? = null,
  public val privacy: VmPrivacyBody? = null,
)
