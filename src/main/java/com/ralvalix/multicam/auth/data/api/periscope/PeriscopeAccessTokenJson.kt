package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Periscope's token answer, to a first grant or a refresh.
 */
@JsonClass(generateAdapter = true)
data class PeriscopeAccessTokenJson(
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = ""
)
