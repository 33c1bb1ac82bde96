/*
 * JSON token response; accessToken defaults to empty, but scope has no default.
 */
package com.ralvalix.multicam.auth.data.api.vimeo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VimeoAccessTokenJson(
    @Json(name = "access_token") val accessToken: String = "",
    val scope: String
)
