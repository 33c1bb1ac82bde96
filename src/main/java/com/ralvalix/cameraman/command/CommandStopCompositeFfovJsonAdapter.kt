/*
 * Converts CommandStopCompositeFfov, which carries no fields of its own, to and from a JSON object
 * whose only recognised key is command. fromJson skips every other key and may see no keys at all.
 * toJson writes exactly the command key and its value.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandStopCompositeFfovJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    private val options: JsonReader.Options = JsonReader.Options.of("command")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commandType")
    override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var commandType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null command value fails the read, which is not the case for an absent key.
                0 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields a fresh instance whose commandType is left as constructed. A
        // present command string overwrites it.
        return CommandStopCompositeFfov().apply {
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Any other type fails this cast.
        value as CommandStopCompositeFfov
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommandStopCompositeFfov)"
}
