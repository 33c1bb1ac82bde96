/*
 * Maps the publish request to a JSON object with the keys broadcast_id, title and
 * should_not_tweet, and back. Reading streams the keys into three nullable locals and builds the
 * body only after endObject, so the keys may come in any order. Writing always puts them out in
 * that fixed order. One string adapter covers both text fields, and a boolean adapter covers the
 * flag.
 */
package com.ralvalix.ce.golive.data.periscope.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Writes (and reads) the publish request; every key is required.
 */
class PeriscopePublishBroadcastBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PeriscopePublishBroadcastBody>() {

    /**
     * Indexes 0, 1 and 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("broadcast_id", "title", "should_not_tweet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "broadcastId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "shouldNotTweet")

    override fun toString(): String = "GeneratedJsonAdapter(PeriscopePublishBroadcastBody)"

    override fun fromJson(reader: JsonReader): PeriscopePublishBroadcastBody {
        var broadcastId: String? = null
        var title: String? = null
        var shouldNotTweet: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 without being consumed, hence skipName before skipValue. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A null value throws right away, and the error names both the property and its
                // JSON key.
                0 -> broadcastId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("broadcastId", "broadcast_id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> shouldNotTweet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldNotTweet", "should_not_tweet", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, in the order broadcastId, title, shouldNotTweet. A missing
        // key throws here, and the first one in that order is reported: for example, {"title":"x"}
        // fails on broadcast_id.
        return PeriscopePublishBroadcastBody(
            broadcastId ?: throw Util.missingProperty("broadcastId", "broadcast_id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            shouldNotTweet ?: throw Util.missingProperty("shouldNotTweet", "should_not_tweet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PeriscopePublishBroadcastBody?) {
        // A null body is refused instead of being written as JSON null.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("broadcast_id")
        stringAdapter.toJson(writer, value.broadcastId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("should_not_tweet")
        booleanAdapter.toJson(writer, value.shouldNotTweet)
        writer.endObject()
    }
}
