/*
 * Describes a JSON reply whose "ingests" array lists servers. Each server has an id, a URL
 * template, a name and a default flag, and the "availability" number is kept in profileImageUrl.
 * Every field has a default, so a missing key yields an empty, zero or false value.
 */
package com.bridalio.mevo.twitch.model

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class TwitchIngestsJson(
    @JsonName(name = "ingests")
    val data: List<Server> = emptyList(),
) {
    @JsonModel(generateAdapter = true)
    data class Server(
        @JsonName(name = "id")
        val id: Int = 0,
        @JsonName(name = "url_template")
        val urlTemplate: String = "",
        @JsonName(name = "availability")
        val profileImageUrl: Double = 0.0,
        @JsonName(name = "name")
        val name: String = "",
        @JsonName(name = "default")
        val default: Boolean = false,
    )
}
