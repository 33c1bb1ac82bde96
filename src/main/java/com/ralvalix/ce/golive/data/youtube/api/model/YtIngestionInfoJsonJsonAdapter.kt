/*
 * Reads and writes YtIngestionInfoJson with Moshi. fromJson collects each known name into a
 * nullable local and skips unknown names. After the object closes, it replaces any property that
 * never appeared with an empty string, which matches the data class defaults, so it can call the
 * constructor directly without reflection. toJson always writes all three names.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import unnamed.JsonAdapterUtil

class YtIngestionInfoJsonJsonAdapter(moshi: Moshi) : JsonAdapter<YtIngestionInfoJson>() {
    /**
     * selectName returns the index in this list, so the when branches below must follow the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "streamName",
            "ingestionAddress",
            "backupIngestionAddress",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "streamName",
    )

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(")
            append("YtIngestionInfoJson")
            append(')')
        }

    override fun fromJson(reader: JsonReader): YtIngestionInfoJson {
        var streamName: String? = null
        var ingestionAddress: String? = null
        var backupIngestionAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name that is present with a JSON null value throws, while a name that is
                // absent becomes an empty string when the object is built.
                0 -> streamName = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                    "streamName",
                    "streamName",
                    reader
                )
                1 -> ingestionAddress = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                    "ingestionAddress",
                    "ingestionAddress",
                    reader
                )
                2 -> backupIngestionAddress = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                    "backupIngestionAddress",
                    "backupIngestionAddress",
                    reader
                )
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // The unknown name and its entire value are both consumed, so reading
                    // continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"streamName":"abc","extra":1} gives streamName "abc", empty ingestionAddress
        // and backupIngestionAddress, and extra is ignored.
        return YtIngestionInfoJson(
            streamName = streamName ?: "",
            ingestionAddress = ingestionAddress ?: "",
            backupIngestionAddress = backupIngestionAddress ?: "",
        )
    }

    override fun toJson(writer: JsonWriter, value: YtIngestionInfoJson?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamName")
        stringAdapter.toJson(writer, value.streamName)
        writer.name("ingestionAddress")
        stringAdapter.toJson(writer, value.ingestionAddress)
        writer.name("backupIngestionAddress")
        stringAdapter.toJson(writer, value.backupIngestionAddress)
        writer.endObject()
    }
}
