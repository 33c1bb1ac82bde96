/*
 * Converts FbPictureJson to and from JSON with Moshi by reading a single "data" field and
 * delegating its contents to the Data adapter obtained from Moshi. Other names are skipped, and
 * the object is built only after the closing brace.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class FbPictureJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FbPictureJson>() {
    public override fun fromJson(reader: JsonReader): FbPictureJson {
        var data: FbPictureJson.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "data" throws at once; a repeated "data" keeps the last value.
                0 -> data = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data", "data",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "data" field throws missingProperty here, after the whole object has been
        // read.
        return FbPictureJson(
            data = data ?: throw missingProperty("data", "data", reader)
        )
    }

    /**
     * Writes only the "data" field and rejects a null value; wrap this adapter with nullSafe() to
     * allow null.
     */
    public override fun toJson(writer: JsonWriter, value: FbPictureJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("FbPictureJson").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * This adapter is requested from Moshi when the adapter is constructed, so if none can be
     * found, construction fails.
     */
    private val dataAdapter: JsonAdapter<FbPictureJson.Data> = moshi.adapter(
        FbPictureJson.Data::class.java,
        emptySet(), "data")
}
