/*
 * Holds one broadcast destination's settings as empty-by-default strings, usable as loader
 * arguments and as a current stream config. getKeyValue flattens all ten fields under snake_case
 * keys, and parseStreamingData fills the asset and post URNs from JSON.
 */
package com.bridalio.mevo.client.controller.api.model

import android.util.Log

import com.fasterxml.jackson.databind.ObjectMapper
import com.bridalio.mevo.loaders.PrepareBroadcastLoaderArgs

open class LinkedinConfigNoAuth(
    var userId: String = "",
    var region: String = "",
    var visibility: String = "",
    var streamTitle: String = "",
    var destinationUrn: String = "",
    var assetUrn: String = "",
    var postUrn: String = "",
    var destinationName: String = "",
    var eventUrl: String = "",
    var containerUrn: String = ""
) : PrepareBroadcastLoaderArgs, CurrentStreamConfig.BaseConfig {
    /**
     * Shared by parseStreamingData and getKeyValue, so a URN read from JSON is written out under
     * the same key.
     */
    companion object {
        const val KEY_ASSERT_URN = "asset_urn"
        const val KEY_UGCPOST_URN = "ugcpost_urn"
    }

    // Event URL and container URN are carried over to the copy
    open fun copy(): LinkedinConfigNoAuth {
        return LinkedinConfigNoAuth(userId, region, visibility, streamTitle, destinationUrn, assetUrn, postUrn,
            destinationName, eventUrl, containerUrn)
    }

    override fun getKeyValue(): KeyValue {
        val kv = KeyValue()
        kv.putString(KEY_ASSERT_URN, assetUrn)
        kv.putString(KEY_UGCPOST_URN, postUrn)
        kv.putString("user_id", userId)
        kv.putString("region", region)
        kv.putString("visibility", visibility)
        kv.putString("stream_title", streamTitle)
        kv.putString("destination_urn", destinationUrn)
        kv.putString("destination_name", destinationName)
        kv.putString("event_url", eventUrl)
        kv.putString("container_urn", containerUrn)
        return kv
    }

    fun parseStreamingData(streamingData: String) {
        try {
            val mapper = ObjectMapper()
            val obj = mapper.readTree(streamingData)
            // A JSON string node prints with its quotes, so {"asset_urn":"a1"} gives "\"a1\"" and
            // the replace turns it into a1.
            assetUrn = obj.get(KEY_ASSERT_URN)
                .toString()
                .replace("\"", "")
            postUrn = obj.get(KEY_UGCPOST_URN)
                .toString()
                .replace("\"", "")
        } catch (e: Exception) {
            // Malformed JSON throws in readTree, so it is only logged and neither URN changes.
            Log.e(javaClass.simpleName, "parseStreamingData: ${e.message}", e)
        }
    }
}
