/*
 * Maps CommandCompositeSessionStatus to and from a JSON object for Moshi. fromJson stores
 * status_id and command in locals while skipping any other names, builds the object through its
 * one-argument constructor, then sets command on it. toJson emits status_id followed by command.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandCompositeSessionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<CommandCompositeSessionStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status_id", "command")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandCompositeSessionStatus {
        var statusId: Int? = null
        var commandType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options; when a name appears twice the later value
            // replaces the earlier, and a JSON null throws unexpectedNull right away.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusId = intAdapter.fromJson(reader)
                    if (statusId == null) {
                        throw Util.unexpectedNull("statusId", "status_id", reader)
                    }
                }
                1 -> commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)
            }
        }
        reader.endObject()
        // Absence of status_id is noticed only here, once the object is closed, and raises
        // missingProperty.
        val result = CommandCompositeSessionStatus(
                statusId ?: throw Util.missingProperty("statusId", "status_id", reader)
        )
        // If command was not in the JSON, the value already on the result stays.
        result.commandType = commandType ?: result.commandType
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommandCompositeSessionStatus?) {
        // Null is refused here; callers wanting null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status_id")
        intAdapter.toJson(writer, value.statusId)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandCompositeSessionStatus)"
    }
}
