/*
 * Moshi-generated request body for refreshing a Periscope access token; grantType defaults to
 * "refresh_token", so callers pass only the token and client credentials.
 */
package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriscopeRefreshAccessTokenBody(
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String,
    @Json(name = "grant_type") val grantType: String = "refresh_token"
)
