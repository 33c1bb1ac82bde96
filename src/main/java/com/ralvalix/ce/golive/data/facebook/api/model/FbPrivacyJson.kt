/*
 * Holds a privacy setting whose value maps the JSON strings SELF, ALL_FRIENDS and EVERYONE to
 * ONLY_ME, FRIENDS and EVERYONE.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FbPrivacyJson(
	val value: Type
) {
	@JsonClass(generateAdapter = false)
	public enum class Type {
		@Json(name = "SELF")
		ONLY_ME,

		@Json(name = "ALL_FRIENDS")
		FRIENDS,

		@Json(name = "EVERYONE")
		EVERYONE,
	}
}
