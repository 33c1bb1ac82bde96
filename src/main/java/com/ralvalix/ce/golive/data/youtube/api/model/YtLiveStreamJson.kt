/*
 * JSON shape of one live stream, with three required properties and no defaults.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class YtLiveStreamJson(
    val id: String,
    val status: YtLiveStreamStatusJson,
    val cdn: YtCdnJson,
)
