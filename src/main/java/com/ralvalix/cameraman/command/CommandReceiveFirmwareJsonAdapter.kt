/*
 * Serializes CommandReceiveFirmware as a JSON object with a Boolean "force" and a string
 * "command". fromJson reads both into nullable locals, skipping unknown keys, then demands force
 * before constructing the object, while "command" overrides the inherited commandType only when
 * present. toJson writes force first, then command.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandReceiveFirmwareJsonAdapter(moshi: Moshi) : JsonAdapter<CommandReceiveFirmware>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("force", "command")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "force")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandReceiveFirmware {

        var force: Boolean? = null
        var commandType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for "force" is rejected here by unexpectedNull, whereas a missing
                // key is caught only after endObject by missingProperty.
                0 ->
                    force = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("force", "force", reader)

                1 ->
                    commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"command": "receive_firmware"} alone, force stays null and this throws, so the
        // command value is never applied.
        return CommandReceiveFirmware(
                force ?: throw Util.missingProperty("force", "force", reader)

        ).apply {
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: CommandReceiveFirmware?) {
        // Null is refused rather than written as JSON null; callers needing nullable values wrap
        // the adapter with Moshi's nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("force")
        booleanAdapter.toJson(writer, value.force)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${CommandReceiveFirmware::class.java.simpleName})"
    }
}
