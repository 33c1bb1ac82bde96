package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.Json

/**
 * Periscope's token answer, to a first grant or a refresh.
 */
data class PeriscopeAccessTokenJson(
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = ""
)
