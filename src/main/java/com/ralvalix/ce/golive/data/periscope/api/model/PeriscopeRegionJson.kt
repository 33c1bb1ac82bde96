/*
 * Holds the one region string that is read from or written to JSON.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class PeriscopeRegionJson(
  val region: String
)
