/*
 * Holds a broadcast's life-cycle and privacy status strings, plus a made-for-kids flag that
 * defaults to false.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YtBroadcastStatusJson(
    val lifeCycleStatus: String,
    val privacyStatus: String,
    val selfDeclaredMadeForKids: Boolean = false,
) {
    /**
     * True only for the four life-cycle strings listed here; any other value, including
     * "complete", gives false.
     */
    val isTesting: Boolean
        get() = lifeCycleStatus == "ready" ||
            lifeCycleStatus == "testStarting" ||
            lifeCycleStatus == "testing" ||
            lifeCycleStatus == "liveStarting"
}
