/*
 * Converts a single thumbnail JSON object to and from YtThumbnailJson, reading only the url key
 * and skipping every other key.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "unused")

class YtThumbnailJsonJsonAdapter(
                                                              moshi: Moshi
) : JsonAdapter<YtThumbnailJson>() {
    /**
     * Index 0 in this list is the url branch of selectName below; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): YtThumbnailJson {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null url raises an error naming the field, while a missing url falls
                    // back to an empty string when the object is built.
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        return YtThumbnailJson(
            url = url ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: YtThumbnailJson?) {
        // Every write emits the url key; a null thumbnail must go through nullSafe() instead.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YtThumbnailJson)"

}
