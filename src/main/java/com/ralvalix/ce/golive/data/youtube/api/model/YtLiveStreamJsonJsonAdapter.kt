/*
 * Moshi adapter for YtLiveStreamJson that hands the status and cdn objects to adapters obtained
 * from Moshi for those types. Every property is required. A JSON null throws unexpectedNull while
 * reading, and a name that never appears throws missingProperty after the object ends. toJson
 * writes id, status and cdn in that order through the same adapters.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import unnamed.JsonAdapterUtil

class YtLiveStreamJsonJsonAdapter(moshi: Moshi) : JsonAdapter<YtLiveStreamJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "status",
            "cdn",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
    )

    /**
     * Parsing rules for the nested status object belong to whichever adapter Moshi returns for
     * that type.
     */
    private val ytLiveStreamStatusJsonAdapter: JsonAdapter<YtLiveStreamStatusJson> =
            moshi.adapter<YtLiveStreamStatusJson>(YtLiveStreamStatusJson::class.java, emptySet(), "status")

    private val ytCdnJsonAdapter: JsonAdapter<YtCdnJson> = moshi.adapter<YtCdnJson>(
            YtCdnJson::class.java,
            emptySet(),
            "cdn",
    )

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(")
            append("YtLiveStreamJson")
            append(')')
        }

    override fun fromJson(reader: JsonReader): YtLiveStreamJson {
        var id: String? = null
        var status: YtLiveStreamStatusJson? = null
        var cdn: YtCdnJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id throws at once, before the rest of the object is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("id", "id", reader)
                1 -> status = ytLiveStreamStatusJsonAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                2 -> cdn = ytCdnJsonAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("cdn", "cdn", reader)
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Both the unknown name and its value are consumed, so extra fields sent by
                    // the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in order id, status, cdn, so only the first absent property is reported.
        // For example, {"id":"x","status":{}} fails on cdn.
        return YtLiveStreamJson(
            id = id ?: throw JsonAdapterUtil.missingProperty("id", "id", reader),
            status = status ?: throw JsonAdapterUtil.missingProperty("status", "status", reader),
            cdn = cdn ?: throw JsonAdapterUtil.missingProperty("cdn", "cdn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: YtLiveStreamJson?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        ytLiveStreamStatusJsonAdapter.toJson(writer, value.status)
        writer.name("cdn")
        ytCdnJsonAdapter.toJson(writer, value.cdn)
        writer.endObject()
    }
}
