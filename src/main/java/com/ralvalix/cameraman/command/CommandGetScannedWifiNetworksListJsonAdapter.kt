/*
 * Maps CommandGetScannedWifiNetworksList to a JSON object with integer "pos" and "size" and a
 * string "command". fromJson gathers each known key into a nullable local, skips unknown keys,
 * then requires both integers before calling the constructor; "command" is optional and overrides
 * the inherited commandType only when present. toJson always writes all three keys in that fixed
 * order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandGetScannedWifiNetworksListJsonAdapter(moshi: Moshi) : JsonAdapter<CommandGetScannedWifiNetworksList>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("pos", "size", "command")

    /**
     * One Int adapter serves both pos and size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pos")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandGetScannedWifiNetworksList {

        var commandType: String? = null
        var pos: Int? = null
        var size: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "pos" (or "size" below) throws at once instead of counting as
                // absent; a repeated key just overwrites the earlier value.
                0 ->
                    pos = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pos", "pos", reader)

                1 ->
                    size = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)

                2 ->
                    commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only after the whole object is read: for {"size": 5}, pos stays null
        // and missingProperty is thrown naming "pos".
        return CommandGetScannedWifiNetworksList(
                pos ?: throw Util.missingProperty("pos", "pos", reader),
                size ?: throw Util.missingProperty("size", "size", reader)
        ).apply {
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: CommandGetScannedWifiNetworksList?) {
        if (value ==  null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos")
        intAdapter.toJson(writer, value.pos)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandGetScannedWifiNetworksList)"
    }
}
