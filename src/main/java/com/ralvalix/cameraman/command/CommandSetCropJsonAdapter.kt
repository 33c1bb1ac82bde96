/*
 * Reads and writes CommandSetCrop as JSON by hand, handing each field to a Moshi adapter built
 * once in the constructor. Reading walks the object key by key and matches names against a fixed
 * options table by index. It then builds the data class and copies any command value onto it.
 * Writing always emits all four keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.Util
import java.util.Objects

/**
 * Marshaller for [[CommandSetCrop]].
 */
class CommandSetCropJsonAdapter(moshi: Moshi) : JsonAdapter<CommandSetCrop>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("transition_type", "stream_time_sec", "transition_aray", "command")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cropType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "timeSec")

    private val listOfRectAdapter: JsonAdapter<List<CommandSetCrop.Rect>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, CommandSetCrop.Rect::class.java
        ), emptySet(), "path"
    )
    override fun fromJson(reader: JsonReader): CommandSetCrop {
        var cropType: String? = null
        var timeSec: Double? = null
        var path: List<CommandSetCrop.Rect>? = null
        var commandType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for transition_type is rejected at once, while an absent key is
                // caught only after the loop.
                0 -> cropType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cropType", "transition_type", reader
                )
                1 ->  // Nullable type handler
                    timeSec = nullableDoubleAdapter.fromJson(reader)
                2 -> path = listOfRectAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "path", "transition_aray", reader
                )
                3 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "commandType", "command", reader
                )
                -1 ->  // Unknown name, skip it.
                {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing transition_aray becomes an empty list, matching the data class default, and a
        // missing command leaves the instance's own commandType unchanged.
        return CommandSetCrop(
            cropType = cropType ?: throw Util.missingProperty("cropType", "transition_type", reader),
            timeSec = timeSec,
            path = path ?: emptyList()
        ).apply { this.commandType = commandType ?: this.commandType }
    }

    override fun toJson(writer: JsonWriter, value: CommandSetCrop?) {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("transition_type")
        stringAdapter.toJson(writer, value!!.cropType)
        writer.name("stream_time_sec")
        nullableDoubleAdapter.toJson(writer, value.timeSec)
        writer.name("transition_aray")
        listOfRectAdapter.toJson(writer, value.path)
        // The command key is written from the inherited commandType, so the output carries it even
        // though the data class has no such constructor field.
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandSetCrop)"
    }
}
