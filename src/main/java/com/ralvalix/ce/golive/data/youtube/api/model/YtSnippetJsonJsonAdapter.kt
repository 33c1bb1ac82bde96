/*
 * Converts the snippet JSON object to and from YtSnippetJson through per-type adapters obtained
 * once from Moshi in the constructor. fromJson matches each key against options by position,
 * stores the values in locals, then builds the data class with defaults for keys never seen, and
 * skips unknown keys. toJson writes all seven keys in a fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("ClassName", "unused")

class YtSnippetJsonJsonAdapter(
                                                            moshi: Moshi
) : JsonAdapter<YtSnippetJson>() {
    /**
     * The order of these names fixes the indices selectName returns, 0 for title through 6 for
     * actualStartTime, and it must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "thumbnails", "isDefaultBroadcast", "liveChatId", "scheduledStartTime", "publishedAt", "actualStartTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val ytThumbnailsJsonAdapter: JsonAdapter<YtThumbnailsJson> = moshi.adapter<YtThumbnailsJson>(YtThumbnailsJson::class.java, emptySet(), "thumbnails")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isDefaultBroadcast")

    /**
     * Shared by all three date fields and looked up at construction, so the Moshi instance must
     * already handle Date when this adapter is built.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "scheduledStartTime")

    override fun fromJson(reader: JsonReader): YtSnippetJson {
        var title: String? = null
        var thumbnails: YtThumbnailsJson? = null
        var isDefaultBroadcast: Boolean? = false
        var liveChatId: String? = null
        var scheduledStartTime: Date? = null
        var publishedAt: Date? = null
        var actualStartTime: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any other key; a repeated key runs its
            // branch again and the later value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with an error naming the field and path,
                    // whereas an absent key keeps the default set after the loop.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    thumbnails = ytThumbnailsJsonAdapter.fromJson(reader)
                    if (thumbnails == null) {
                        throw Util.unexpectedNull("thumbnails", "thumbnails", reader)
                    }
                }
                2 -> {
                    isDefaultBroadcast = booleanAdapter.fromJson(reader)
                    if (isDefaultBroadcast == null) {
                        throw Util.unexpectedNull("isDefaultBroadcast", "isDefaultBroadcast", reader)
                    }
                }
                3 -> {
                    liveChatId = stringAdapter.fromJson(reader)
                    if (liveChatId == null) {
                        throw Util.unexpectedNull("liveChatId", "liveChatId", reader)
                    }
                }
                4 -> {
                    // Date fields accept JSON null and stay null, the same as when the key is
                    // absent.
                    scheduledStartTime = nullableDateAdapter.fromJson(reader)
                }
                5 -> {
                    publishedAt = nullableDateAdapter.fromJson(reader)
                }
                6 -> {
                    actualStartTime = nullableDateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Fallbacks mirror the data class defaults: an object holding only liveChatId yields title
        // "", default thumbnails and isDefaultBroadcast false.
        return YtSnippetJson(
            title = title ?: "",
            thumbnails = thumbnails ?: YtThumbnailsJson(),
            isDefaultBroadcast = isDefaultBroadcast ?: false,
            liveChatId = liveChatId ?: "",
            scheduledStartTime = scheduledStartTime,
            publishedAt = publishedAt,
            actualStartTime = actualStartTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: YtSnippetJson?) {
        // Only non-null values can be written; callers holding a nullable snippet must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("thumbnails")
        ytThumbnailsJsonAdapter.toJson(writer, value_.thumbnails)
        writer.name("isDefaultBroadcast")
        booleanAdapter.toJson(writer, value_.isDefaultBroadcast)
        writer.name("liveChatId")
        stringAdapter.toJson(writer, value_.liveChatId)
        // Whether a null date appears as JSON null depends on the Date adapter and the writer's
        // serializeNulls setting.
        writer.name("scheduledStartTime")
        nullableDateAdapter.toJson(writer, value_.scheduledStartTime)
        writer.name("publishedAt")
        nullableDateAdapter.toJson(writer, value_.publishedAt)
        writer.name("actualStartTime")
        nullableDateAdapter.toJson(writer, value_.actualStartTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YtSnippetJson)"

}
