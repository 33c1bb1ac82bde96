/*
 * Reads and writes CommandDeleteStreamBackup as a JSON object with stream_backup_file_name and
 * command keys. fromJson skips unknown keys and requires the file name. Because the class has no
 * defaults, it builds the object with its ordinary constructor, and a "command" value, if present,
 * then replaces commandType. toJson writes both keys in order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandDeleteStreamBackupJsonAdapter(moshi: Moshi) : JsonAdapter<CommandDeleteStreamBackup>() {
    private val options = JsonReader.Options.of(
        "stream_backup_file_name",
        "command"
    )

    /**
     * One String adapter serves both keys; any null it returns is turned into an error by the
     * checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileName")

    override fun fromJson(reader: JsonReader): CommandDeleteStreamBackup {
        var fileName: String? = null
        var commandType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here; a missing key fails at construction below with
                // missingProperty.
                0 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "stream_backup_file_name", reader)
                1 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command", reader)
            }
        }
        reader.endObject()

        // commandType keeps its constructed value unless the JSON supplied "command".
        return CommandDeleteStreamBackup(
            fileName ?: throw Util.missingProperty("fileName", "stream_backup_file_name", reader)
        ).also { it.commandType = commandType ?: it.commandType }
    }

    override fun toJson(writer: JsonWriter, value: CommandDeleteStreamBackup?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stream_backup_file_name")
        stringAdapter.toJson(writer, value.fileName)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandDeleteStreamBackup)"
    }
}
