/*
 * Converts NotificationCameraAudioClipped to and from a JSON object with the keys command,
 * error_code and error_description. fromJson collects each known key into a local and skips
 * unknown keys. It then builds the object with its no-argument constructor and copies over only
 * the values that were present. toJson writes all three keys back in a fixed order. The options
 * table and the two delegate adapters are built once per adapter and reused by every call.
 */
package com.ralvalix.cameraman.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificationCameraAudioClippedJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationCameraAudioClipped>() {

    /**
     * Order matters: selectName returns the index in this list, and the when branches in fromJson
     * match on that number.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("command", "error_code", "error_description")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): NotificationCameraAudioClipped {
        reader.beginObject()
        var command: String? = null
        var errorCode: Int? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    command = stringAdapter.fromJson(reader) ?: throw unexpectedNull("command", "command", reader)
                }

                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("errorCode", "error_code", reader)
                }

                2 -> {
                    errorDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("errorDescription", "error_description", reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = NotificationCameraAudioClipped()
        // A key absent from the JSON leaves its local null, so the property keeps whatever value
        // the constructor set.
        result.command = command ?: result.command
        result.errorCode = errorCode ?: result.errorCode
        result.errorDescription = errorDescription ?: result.errorDescription
        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationCameraAudioClipped?) {
        if (value == null) {
            // Throws rather than writing a JSON null; a nullSafe wrapper handles null values
            // before this point is reached.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationCameraAudioClipped)"
    }
}
