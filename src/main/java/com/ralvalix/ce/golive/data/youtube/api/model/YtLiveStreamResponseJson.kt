/*
 * Response wrapper with optional pageInfo and a stream list that defaults to empty.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import unnamed.JsonModel

@JsonModel(generateAdapter = true)
data class YtLiveStreamResponseJson(
    val pageInfo: YtPageInfoJson? = null,
    val items: List<YtLiveStreamJson> = emptyList(),
)
