/*
 * Converts CommandStartRecording to and from a JSON object with the keys title, width, height and
 * command. fromJson reads each recognised key into a nullable local and skips any other key. It
 * then constructs the object, failing if title, width or height never appeared. toJson writes the
 * same four keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandStartRecordingJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * Positions must line up with fromJson's branches: 0 is title, 1 is width, 2 is height and 3
     * is command.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "width", "height", "command")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * One int adapter serves both width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")
    override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var title: String? = null
        var width: Int? = null
        var height: Int? = null
        var commandType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                // The command key is the only optional key, but a present null still fails.
                3 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"title":"a","width":640,"height":480} the object is built and commandType keeps the
        // value it had on construction. Dropping height would throw from missingProperty instead.
        return CommandStartRecording(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        ).apply {
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Any value that is not a CommandStartRecording fails this cast.
        value as CommandStartRecording
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommandStartRecording)"
}
