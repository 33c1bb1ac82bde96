/*
 * Converts NotificationFirmwareUpdateFinished to and from a JSON object holding only the command,
 * error_code and error_description keys. fromJson reads each known key into a local, rejecting
 * explicit nulls as it goes and skipping unknown keys. It then builds the object with its
 * no-argument constructor and overwrites only the fields that were present. toJson writes all
 * three keys in a fixed order.
 */
package com.ralvalix.cameraman.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificationFirmwareUpdateFinishedJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationFirmwareUpdateFinished>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("command", "error_code", "error_description")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): NotificationFirmwareUpdateFinished {
        reader.beginObject()
        var command: String? = null
        var errorCode: Int? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            // The branch numbers follow the order of names in options.
            when (reader.selectName(options)) {
                0 -> {
                    command = stringAdapter.fromJson(reader)
                    // A key given as null fails at once with its property and JSON name, rather
                    // than falling back to the default.
                    if (command == null) {
                        throw unexpectedNull("command", "command", reader)
                    }
                }

                1 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw unexpectedNull("errorCode", "error_code", reader)
                    }
                }

                2 -> {
                    errorDescription = stringAdapter.fromJson(reader)
                    if (errorDescription == null) {
                        throw unexpectedNull("errorDescription", "error_description", reader)
                    }
                }

                -1 -> {
                    // Unmatched names stay unread after selectName, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with none of the keys, such as {}, yields an instance whose fields all keep
        // their constructor values.
        val result = NotificationFirmwareUpdateFinished()
        result.command = command ?: result.command
        result.errorCode = errorCode ?: result.errorCode
        result.errorDescription = errorDescription ?: result.errorDescription
        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationFirmwareUpdateFinished?) {
        if (value == null) {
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
        // The 56 is only an initial buffer size; the result is the same string however long the
        // name is.
        return StringBuilder(56).append("GeneratedJsonAdapter(").append("NotificationFirmwareUpdateFinished").append(')').toString()
    }
}
