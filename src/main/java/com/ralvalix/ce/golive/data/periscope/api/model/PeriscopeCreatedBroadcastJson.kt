/*
 * Models the reply to creating a broadcast: the broadcast itself plus encoder details, where a
 * missing encoder or encoder field falls back to empty strings.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class PeriscopeCreatedBroadcastJson(val broadcast: PeriscopeBroadcastJson,
                                         val encoder: Encoder = Encoder()) {
    @JsonClass(generateAdapter = true)
    data class Encoder(@Json(name = "rtmp_url") val rtmpUrl: String = "",
                       @Json(name = "stream_key") val streamKey: String = "")
}
