/*
 * Reads and writes StreamStartedEvent as a two-key JSON object with Moshi. Parsing collects
 * "Destination Type" and "Quality" values in any order and discards other keys. It fails if either
 * value is null or absent. Serializing writes both keys back in a fixed order through the same
 * shared String adapter.
 */
package com.ralvalix.multicam.analytics.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

import unnamed.Util

class StreamStartedEventJsonAdapter(moshi: Moshi) : JsonAdapter<StreamStartedEvent?>() {
    /**
     * The position of each key in this list is the number that selectName returns, and the
     * branches below depend on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Destination Type", "Quality")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "destinationType"
        )

    override fun fromJson(reader: JsonReader): StreamStartedEvent {
        reader.beginObject()
        var destinationType: String? = null
        var quality: String? = null
        // The loop runs until the object has no more names. An empty object {} therefore skips the
        // loop and fails at the first missingProperty check.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> destinationType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destinationType", "Destination Type", reader)

                1 -> quality = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quality", "Quality", reader)

            }
        }
        // The object must be closed before the event is built, so any trailing unknown pairs have
        // already been skipped.
        reader.endObject()
        return StreamStartedEvent(
            destinationType = destinationType ?: throw Util.missingProperty(
                "destinationType", "Destination Type", reader
            ),
            quality = quality ?: throw Util.missingProperty("quality", "Quality", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StreamStartedEvent?) {
        // Passing null throws NullPointerException before anything is written, which leaves the
        // writer untouched.
        val requireNotNull = Objects.requireNonNull<StreamStartedEvent>(
            value, "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("Destination Type")
        stringAdapter.toJson(writer, requireNotNull.destinationType)
        writer.name("Quality")
        stringAdapter.toJson(writer, requireNotNull.quality)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StreamStartedEvent)"
}
