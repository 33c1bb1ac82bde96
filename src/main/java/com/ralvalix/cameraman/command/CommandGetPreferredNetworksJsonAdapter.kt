/*
 * Converts CommandGetPreferredNetworks to and from a JSON object whose only recognised key is
 * "command", mapped onto the inherited commandType property. fromJson walks the object, keeps the
 * last "command" string it reads and builds a new instance, while toJson writes the property back
 * under the same key; both go through one String adapter taken from the Moshi instance passed in.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandGetPreferredNetworksJsonAdapter(moshi: Moshi) : JsonAdapter<CommandGetPreferredNetworks>() {

    /**
     * selectName returns a name's position in this list, so branch 0 in fromJson means "command";
     * reordering names here requires updating the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("command")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandGetPreferredNetworks {

        var commandType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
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

        return CommandGetPreferredNetworks().apply {
            // With no "command" key in the JSON, the instance keeps the commandType it was
            // constructed with rather than being set to null.
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: CommandGetPreferredNetworks?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandGetPreferredNetworks)"
    }
}
