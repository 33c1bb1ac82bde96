/*
 * Moshi's generated adapter writes this body as JSON keys broadcast_id, title and
 * should_not_tweet; only broadcastId is var, so it can change after construction.
 */
package com.ralvalix.ce.golive.data.periscope.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriscopePublishBroadcastBody(
    @Json(name = "broadcast_id") var broadcastId: String,
    val title: String,
    @Json(name = "should_not_tweet") val shouldNotTweet: Boolean
)
