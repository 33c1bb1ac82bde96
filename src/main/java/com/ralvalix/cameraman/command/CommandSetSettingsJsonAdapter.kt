/*
 * Adapter for CommandSetSettings that handles only the command key. Reading discards every other
 * key and returns a fresh instance with the parsed command. Writing emits just that key, so
 * settings held in the map are not carried through this adapter.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.util.Objects

class CommandSetSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommandSetSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("command")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commandType")
    override fun fromJson(reader: JsonReader): CommandSetSettings {
        var commandType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "commandType", "command", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing command key leaves the commandType already set on the new instance; in this
        // path its map is filled only by the constructor's init block.
        return CommandSetSettings().apply { this.commandType = commandType ?: this.commandType }
    }

    override fun toJson(writer: JsonWriter, value: CommandSetSettings?) {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("command")
        // Only commandType is written; toJson2 on the command itself is what serializes the
        // settings map.
        stringAdapter.toJson(writer, value!!.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandSetSettings)"
    }
}
