/*
 * Models one broadcast with a required id, snippet, status and content details.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtBroadcastJson(
    val id: String,
    val snippet: YtSnippetJson,
    val status: YtBroadcastStatusJson,
    val contentDetails: YtContentDetailsJson,
) {
    /**
     * False once the life cycle is "complete", or while the bound stream id is empty.
     */
    val isActive: Boolean
        get() = status.lifeCycleStatus != "complete" && contentDetails.boundStreamId.isNotEmpty()
}
