package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first token request of Periscope's OAuth: the code from the sign-in page with the app's keys.
 */
@JsonClass(generateAdapter = true)
data class PeriscopeAccessTokenBody(
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "code") val code: String,
    @Json(name = "grant_type") val grantType: String,
    @Json(name = "redirect_uri") val redirectUri: String
)
