/*
 * Moshi adapter that turns a JSON object with "Destination Type" and "Quality" string keys into a
 * StreamInitiatedEvent and back again. Reading keeps both values in local variables and skips
 * unknown keys, then requires both once the object has ended. Writing emits the two keys in that
 * order.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

import unnamed.Util

class StreamInitiatedEventJsonAdapter(moshi: Moshi) : JsonAdapter<StreamInitiatedEvent?>() {
    /**
     * Index 0 is the destination type and index 1 is the quality, and the when in fromJson relies
     * on exactly these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Destination Type", "Quality")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "destinationType"
        )

    override fun fromJson(reader: JsonReader): StreamInitiatedEvent {
        reader.beginObject()
        // Both locals start as null, so after the loop a null means the key never appeared. For
        // {"Quality":"hd"} alone, destinationType stays null and missingProperty is thrown.
        var destinationType: String? = null
        var quality: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed together with their values so that the reader
                    // stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> destinationType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destinationType", "Destination Type", reader)

                1 -> quality = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quality", "Quality", reader)

            }
        }
        reader.endObject()
        return StreamInitiatedEvent(
            destinationType = destinationType ?: throw Util.missingProperty(
                "destinationType", "Destination Type", reader
            ),
            quality = quality ?: throw Util.missingProperty("quality", "Quality", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamInitiatedEvent?) {
        val requireNotNull = Objects.requireNonNull<StreamInitiatedEvent>(
            value, "value was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys are written in a fixed order whatever order they were read in. fromJson accepts
        // either order.
        writer.beginObject()
        writer.name("Destination Type")
        stringAdapter.toJson(writer, requireNotNull.destinationType)
        writer.name("Quality")
        stringAdapter.toJson(writer, requireNotNull.quality)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StreamInitiatedEvent)"
}
