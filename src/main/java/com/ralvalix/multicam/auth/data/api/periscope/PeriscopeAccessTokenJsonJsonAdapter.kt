/*
 * Reads and writes Periscope's token answer, an object with access_token and refresh_token. Values
 * go into slots by key index, and any other key is skipped. A missing or null token does not fail
 * the read; an empty string takes its place.
 */
package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads Periscope's token answer; a missing key keeps its empty default.
 */
class PeriscopeAccessTokenJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PeriscopeAccessTokenJson>() {

    /**
     * Slot 0 is access_token and slot 1 is refresh_token, and fromJson's constructor call reads
     * them in that order.
     */
    private val names = arrayOf("access_token", "refresh_token")

    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(PeriscopeAccessTokenJson)"

    override fun fromJson(reader: JsonReader): PeriscopeAccessTokenJson {
        val values = arrayOfNulls<String>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A JSON null stores null in the slot.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Empty slots become "", the same values the class's own defaults hold. For example,
        // {"access_token":"a"} gives refreshToken "".
        return PeriscopeAccessTokenJson(values[0] ?: "", values[1] ?: "")
    }

    override fun toJson(writer: JsonWriter, value: PeriscopeAccessTokenJson?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("access_token")
        // Both keys are always written, even when they are empty.
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
