/*
 * Converts NotificationCameraWillShutdown to and from JSON. Because code is a required constructor
 * parameter with no default, fromJson tracks it as a nullable local and fails if the key never
 * appeared. It then constructs the object directly and copies the inherited command and error
 * fields only where present. toJson writes code first, followed by the three inherited keys.
 */
package com.ralvalix.cameraman.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificationCameraWillShutdownJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCameraWillShutdown>() {

    /**
     * Index order here drives the when branches in fromJson: 0 is code, and 1 to 3 are the
     * inherited fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "command", "error_code", "error_description")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    override fun fromJson(reader: JsonReader): NotificationCameraWillShutdown {
        reader.beginObject()
        var code: Int? = null
        var command: String? = null
        var errorCode: Int? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here; a key that is absent altogether is
                // caught after the loop instead.
                0 -> code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> command = stringAdapter.fromJson(reader) ?: throw unexpectedNull("command", "command", reader)
                2 -> errorCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("errorCode", "error_code", reader)
                3 -> errorDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("errorDescription", "error_description", reader)
                -1 -> {
                    // Unmatched names are not consumed by selectName, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty reports an absent key by property and JSON name; for example,
        // {"command":"x"} alone fails here because code was never read.
        if (code == null) throw missingProperty("code", "code", reader)
        val result = NotificationCameraWillShutdown(code)
        result.command = command ?: result.command
        result.errorCode = errorCode ?: result.errorCode
        result.errorDescription = errorDescription ?: result.errorDescription
        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationCameraWillShutdown?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationCameraWillShutdown)"
    }
}
