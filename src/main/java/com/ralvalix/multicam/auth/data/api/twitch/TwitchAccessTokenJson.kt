/*
 * Holds an access token and a refresh token read from JSON, each defaulting to an empty string.
 */
package com.ralvalix.multicam.auth.data.api.twitch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwitchAccessTokenJson(
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = ""
)
