/*
 * Request body carrying an authorization code and redirect URI; grant_type defaults to
 * "authorization_code".
 */
package com.ralvalix.multicam.auth.data.api.vimeo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VimeoAccessTokenBody(
    val code: String,
    @Json(name = "redirect_uri") val redirectUri: String,
    @Json(name = "grant_type") val grantType: String = "authorization_code"
)
