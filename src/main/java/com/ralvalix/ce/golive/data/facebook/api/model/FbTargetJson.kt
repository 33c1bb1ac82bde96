/*
 * Models an audience target: an optional minimum age read from age_min, and an optional
 * geo_locations object that must hold a list of country strings.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FbTargetJson(
	@Json(name = "age_min")
	val minAge: Int? = null,

	@Json(name = "geo_locations")
	val geoLocations: FbAllowedCountries? = null,
) {
	@JsonClass(generateAdapter = true)
	data class FbAllowedCountries(
		val countries: List<String>,
	)
}
