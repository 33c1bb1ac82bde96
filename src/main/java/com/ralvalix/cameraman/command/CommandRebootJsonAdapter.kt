/*
 * Converts CommandReboot to and from a JSON object carrying only the "command" key, which maps to
 * the inherited commandType property. fromJson ignores every other key, creates an instance with
 * the no-argument constructor and sets commandType only if "command" was read; toJson writes the
 * property under "command" and refuses a null value.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandRebootJsonAdapter(moshi: Moshi) : JsonAdapter<CommandReboot>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("command")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandReboot {

        var commandType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "command", the only entry in options; any other name yields -1 and is
            // skipped along with its value.
            when (reader.selectName(options)) {
                0 ->
                    commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CommandReboot().apply {
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: CommandReboot?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${CommandReboot::class.java.simpleName})"
    }
}
