/*
 * Carries the stream key read from the "stream_key" JSON field, which defaults to empty, along
 * with a fixed RTMP ingest address.
 */
package com.bridalio.mevo.twitch.model

import unnamed.JsonModel
import unnamed.JsonName

@JsonModel(generateAdapter = true)
data class TwitchChannelJson(
    @JsonName(name = "stream_key")
    val streamKey: String = ""
) {
    companion object {
        const val INGEST_URL = "rtmp://live.twitch.tv/app"
    }
}
