/*
 * Converts CommandSetCrop.Rect to and from a flat JSON object with keys x, y, w and h. fromJson
 * collects each key into a local nullable and skips unknown names. It then requires all four, so a
 * rectangle with any key absent fails. toJson writes the four values in that same order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.util.Objects

/**
 * Marshaller for [[CommandSetCrop.Rect]].
 */
class CommandSetCrop_RectJsonAdapter(moshi: Moshi) : JsonAdapter<CommandSetCrop.Rect>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "w", "h")
    /**
     * One Double adapter serves all four fields, since they share a type.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "x")

    override fun fromJson(reader: JsonReader): CommandSetCrop.Rect {
        var x: Double? = null
        var y: Double? = null
        var width: Double? = null
        var height: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are the positions in options, so x is 0 and h is 3; a repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> x = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "x", "x", reader
                )
                1 -> y = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "y", "y", reader
                )
                2 -> width = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "width", "w", reader
                )
                3 -> height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "height", "h", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"x":1,"y":2,"w":3} reaches here with height still null and throws the
        // missing-property error naming height and h.
        return CommandSetCrop.Rect(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            width = width ?: throw Util.missingProperty("width", "w", reader),
            height = height ?: throw Util.missingProperty("height", "h", reader)
        )
    }

    /**
     * A null value fails the requireNonNull check before anything is written, so callers needing
     * null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CommandSetCrop.Rect?) {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("x")
        doubleAdapter.toJson(writer, value!!.x)
        writer.name("y")
        doubleAdapter.toJson(writer, value.y)
        writer.name("w")
        doubleAdapter.toJson(writer, value.width)
        writer.name("h")
        doubleAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommandSetCrop.Rect)"
    }
}
