/*
 * Converts the thumbnails JSON object to and from YtThumbnailsJson, keeping only the medium entry
 * and handing it to the single-thumbnail adapter obtained from Moshi at construction.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "unused")

class YtThumbnailsJsonJsonAdapter(
                                                               moshi: Moshi
) : JsonAdapter<YtThumbnailsJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("medium")

    /**
     * The nested medium object is read by whatever adapter Moshi returns for YtThumbnailJson,
     * looked up once here.
     */
    private val ytThumbnailJsonAdapter: JsonAdapter<YtThumbnailJson> = moshi.adapter<YtThumbnailJson>(YtThumbnailJson::class.java, emptySet(), "medium")

    override fun fromJson(reader: JsonReader): YtThumbnailsJson {
        var medium: YtThumbnailJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    medium = ytThumbnailJsonAdapter.fromJson(reader)
                    // A JSON null medium is an error; an absent one becomes a thumbnail with an
                    // empty url below.
                    if (medium == null) {
                        throw Util.unexpectedNull("medium", "medium", reader)
                    }
                }
            }
        }
        reader.endObject()
        return YtThumbnailsJson(
            medium = medium ?: YtThumbnailJson()
        )
    }

    override fun toJson(writer: JsonWriter, value_: YtThumbnailsJson?) {
        // Writing requires a non-null value, and every write emits the medium key.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("medium")
        ytThumbnailJsonAdapter.toJson(writer, value_.medium)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YtThumbnailsJson)"

}
