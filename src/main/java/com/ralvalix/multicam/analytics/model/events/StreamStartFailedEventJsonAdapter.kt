/*
 * Moshi adapter for StreamStartFailedEvent that maps three JSON string keys to the event's
 * constructor arguments and writes them back out. fromJson matches names against an options table,
 * skips unmatched pairs and rejects explicit nulls as they are read. It rejects absent keys after
 * the object closes. toJson requires a non-null event and writes destination, quality and error
 * description in that order.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

import unnamed.Util

class StreamStartFailedEventJsonAdapter(moshi: Moshi) : JsonAdapter<StreamStartFailedEvent?>() {
    /**
     * Index 2, error_description, belongs to the subclass field; indexes 0 and 1 cover the two
     * inherited StreamEvent properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Destination Type", "Quality", "error_description")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "destinationType"
        )

    override fun fromJson(reader: JsonReader): StreamStartFailedEvent {
        reader.beginObject()
        var destinationType: String? = null
        var quality: String? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            // Example: for {"Destination
            // Type":"x","Quality":"y","code":5,"error_description":"z"}, branches 0 and 1 fill
            // their locals, "code" gets -1 and is skipped, and branch 2 fills errorDescription.
            // The result is StreamStartFailedEvent("x","y","z").
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> destinationType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destinationType", "Destination Type", reader)

                1 -> quality = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quality", "Quality", reader)

                // The error description must be a JSON string. A null here throws, just as it does
                // for the inherited fields.
                2 -> errorDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorDescription", "error_description", reader)
            }
        }
        // endObject runs before the presence checks, so a missingProperty error is reported only
        // for a JSON object that was otherwise well formed.
        reader.endObject()
        return StreamStartFailedEvent(
            destinationType = destinationType ?: throw Util.missingProperty(
                "destinationType", "Destination Type", reader
            ),
            quality = quality ?: throw Util.missingProperty("quality", "Quality", reader),
            errorDescription = errorDescription
                ?: throw Util.missingProperty("errorDescription", "error_description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamStartFailedEvent?) {
        val requireNotNull = Objects.requireNonNull<StreamStartFailedEvent>(
            value, "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("Destination Type")
        stringAdapter.toJson(writer, requireNotNull.destinationType)
        writer.name("Quality")
        stringAdapter.toJson(writer, requireNotNull.quality)
        writer.name("error_description")
        stringAdapter.toJson(writer, requireNotNull.errorDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StreamStartFailedEvent)"
}
