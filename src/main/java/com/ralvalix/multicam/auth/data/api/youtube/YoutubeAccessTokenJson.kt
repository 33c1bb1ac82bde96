/*
 * Mutable token response model whose three strings stay empty when the adapter finds no matching
 * key.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
class YoutubeAccessTokenJson {
    @JsonName(name = "access_token")
    var accessToken: String = ""

    @JsonName(name = "refresh_token")
    var refreshToken: String = ""

    @JsonName(name = "id_token")
    var idToken: String = ""
}
