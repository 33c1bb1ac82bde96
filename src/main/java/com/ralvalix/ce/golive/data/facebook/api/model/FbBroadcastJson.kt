/*
 * Maps a Facebook broadcast from JSON on top of FbDestinationJson. Only id is required; the string
 * fields default to empty and secondsLeft defaults to -1.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class FbBroadcastJson(
    override val id: String,
    override val name: String = "",
    @Json(name = "secure_stream_url")
    val secureStreamUrl: String = "",
    @Json(name = "permalink_url")
    val permalinkUrl: String = "",
    @Json(name = "seconds_left")
    val secondsLeft: Long = -1,
    val status: String = ""
) : FbDestinationJson(id, name)
