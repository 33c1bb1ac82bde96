/*
 * Converts NotificationCameraError to and from JSON, including the optional http_code key.
 * fromJson reads known keys into locals and records in a bitmask whether http_code appeared. It
 * then calls the Kotlin default-argument constructor by reflection, so an absent http_code takes
 * the class default rather than a value chosen here. The inherited fields are then copied over
 * only where present. toJson always writes all four keys.
 */
package com.ralvalix.cameraman.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificationCameraErrorJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationCameraError>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("http_code", "command", "error_code", "error_description")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "httpCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    @Volatile
    private var constructorRef: Constructor<NotificationCameraError>? = null

    override fun fromJson(reader: JsonReader): NotificationCameraError {
        var httpCode = 0
        reader.beginObject()
        // All bits set means every defaulted parameter uses its default; only bit 0, for httpCode,
        // is ever cleared here.
        var mask = -1
        var command: String? = null
        var errorCode: Int? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    httpCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("httpCode", "http_code", reader)
                    // Example: with "http_code": 404 the mask goes from -1 to -2, so the
                    // constructor uses 404; without the key the mask stays -1 and the default 0
                    // applies.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    command = stringAdapter.fromJson(reader) ?: throw unexpectedNull("command", "command", reader)
                }

                2 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("errorCode", "error_code", reader)
                }

                3 -> {
                    errorDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("errorDescription", "error_description", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?: NotificationCameraError::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it; }
        // Passes httpCode, the mask, and null for the marker parameter; the local 0 in httpCode is
        // ignored whenever bit 0 is still set.
        val result = localConstructor.newInstance(httpCode, mask, null)
        result.command = command ?: result.command
        result.errorCode = errorCode ?: result.errorCode
        result.errorDescription = errorDescription ?: result.errorDescription
        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationCameraError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("http_code")
        intAdapter.toJson(writer, value.httpCode)
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationCameraError)"
    }
}
