/*
 * Converts CommandCancelCropMove to and from a JSON object for Moshi. fromJson collects
 * delay_frames and command into locals, skipping unknown names, then calls the plain constructor,
 * since the class has no defaulted parameters, and copies command onto the result. toJson writes
 * both names back.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandCancelCropMoveJsonAdapter(moshi: Moshi) : JsonAdapter<CommandCancelCropMove>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delay_frames", "command")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "delayFrames")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "commandType")

    override fun fromJson(reader: JsonReader): CommandCancelCropMove {
        var delayFrames: Int? = null
        var commandType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options list; a repeated name keeps its last value and an
            // explicit null throws unexpectedNull at once.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    delayFrames = intAdapter.fromJson(reader)
                    if (delayFrames == null) {
                        throw Util.unexpectedNull("delayFrames", "delay_frames", reader)
                    }
                }
                1 -> commandType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commandType", "command", reader)
            }
        }
        reader.endObject()
        // A missing delay_frames is only found after endObject and throws missingProperty.
        val result = CommandCancelCropMove(
                delayFrames ?: throw Util.missingProperty("delayFrames", "delay_frames", reader)
        )
        // With no command name in the JSON the result keeps the value it already holds.
        result.commandType = commandType ?: result.commandType
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommandCancelCropMove?) {
        // This adapter rejects a null value outright; nullable values need the nullSafe() wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delay_frames")
        intAdapter.toJson(writer, value.delayFrames)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandCancelCropMove)"
    }
}
