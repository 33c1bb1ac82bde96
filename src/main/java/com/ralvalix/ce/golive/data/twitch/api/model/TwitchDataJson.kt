/*
 * Moshi's generated adapters parse a JSON object whose data array holds user records into this
 * wrapper and its nested User list.
 */
package com.ralvalix.ce.golive.data.twitch.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwitchDataJson(
    @Json(name = "data") val data: List<User> = emptyList()
) {
    /**
     * Each field has a default, so a key missing from a user object keeps that default instead of
     * failing the parse.
     */
    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id") val id: String = "",
        @Json(name = "login") val login: String = "",
        @Json(name = "display_name") val displayName: String = "",
        @Json(name = "profile_image_url") val profileImageUrl: String = "",
        @Json(name = "email") val email: String = ""
    )
}
