/*
 * Converts NotificationSubmitLogs to and from a JSON object with the keys path, command,
 * error_code and error_description. fromJson collects whichever known keys are present and builds
 * the object through the defaults constructor, so a missing path takes its declared default. It
 * then assigns the other three fields only when they were read. toJson writes all four keys in a
 * fixed order, using String and Int adapters obtained once from the Moshi instance.
 */
package com.ralvalix.cameraman.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName", "unused")
class NotificationSubmitLogsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationSubmitLogs>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson: 0 path, 1 command,
     * 2 error_code, 3 error_description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("path", "command", "error_code",
        "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "path")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    /**
     * The constructor lookup is cached after the first fromJson call, and the field is volatile so
     * other threads see the stored value; concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationSubmitLogs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationSubmitLogs)"

    override fun fromJson(reader: JsonReader): NotificationSubmitLogs {
        reader.beginObject()
        // Each set bit tells the defaults constructor to use the declared default for that
        // parameter, so starting at -1 every parameter is defaulted until it is read.
        var mask0 = -1
        var path: String? = null
        var command: String? = null
        var errorCode: Int? = null
        var errorDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    path = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present key throws, while an absent key is
                    // allowed.
                    if (path == null) {
                        throw Util.unexpectedNull("path", "path", reader)
                    }
                    // Clearing bit 0 makes the constructor use the path that was read, taking
                    // mask0 from -1 to -2; with no path key it stays -1 and the null passed below
                    // is replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    command = stringAdapter.fromJson(reader)
                    if (command == null) {
                        throw Util.unexpectedNull("command", "command", reader)
                    }
                }
                2 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode", "error_code", reader)
                    }
                }
                3 -> {
                    errorDescription = stringAdapter.fromJson(reader)
                    if (errorDescription == null) {
                        throw Util.unexpectedNull("errorDescription", "error_description", reader)
                    }
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<NotificationSubmitLogs> = this.constructorRef
            ?: NotificationSubmitLogs::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            path,
            mask0,
            null)
        .apply {
            // Fields absent from the JSON keep whatever the constructor gave them; for example,
            // {"path":"a"} leaves command, errorCode and errorDescription unchanged.
            this.command = command ?: this.command
            this.errorCode = errorCode ?: this.errorCode
            this.errorDescription = errorDescription ?: this.errorDescription
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationSubmitLogs?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }
}
