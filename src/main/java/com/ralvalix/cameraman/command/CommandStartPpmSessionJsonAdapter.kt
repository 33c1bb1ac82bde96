/*
 * Converts CommandStartPpmSession to and from a JSON object with the keys port, interval,
 * overload_level, peak_descent_db_per_second and command. fromJson walks the object once and
 * matches each key against options. It gathers the values in nullable locals, then builds the
 * object, and fails if any of the four numeric keys was missing. toJson writes the same five keys
 * in a fixed order, with the command key taking commandType. The int adapter and the double
 * adapter are each shared by two fields.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandStartPpmSessionJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * The index of each name here is its branch number in fromJson's when, so reordering or
     * inserting a name must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("port", "interval", "overload_level", "peak_descent_db_per_second", "command")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "port")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "overload_level")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commandType")
    override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var port: Int? = null
        var interval: Int? = null
        var overloadLevel: Double? = null
        var peakDescentDbPerSecond: Double? = null
        var commandType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given twice keeps its last value, and a JSON null fails here at once
                // rather than being treated as absent.
                0 -> port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
                1 -> interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
                2 -> overloadLevel = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("overload_level", "overload_level", reader)
                3 -> peakDescentDbPerSecond = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "peak_descent_db_per_second",
                    "peak_descent_db_per_second",
                    reader
                )
                // The JSON key command feeds the commandType property, not a constructor argument.
                4 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType", "command", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the four numeric locals still null here was never in the object, so construction
        // fails. The command key is optional: when it is absent, the commandType already set on
        // the new object stays. For example,
        // {"port":1,"interval":2,"overload_level":0.5,"peak_descent_db_per_second":3.0} succeeds.
        return CommandStartPpmSession(
            port = port ?: throw Util.missingProperty("port", "port", reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            overload_level = overloadLevel ?: throw Util.missingProperty("overload_level", "overload_level", reader),
            peak_descent_db_per_second = peakDescentDbPerSecond ?: throw Util.missingProperty("peak_descent_db_per_second", "peak_descent_db_per_second", reader)
        ).apply {
            this.commandType = commandType ?: this.commandType
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A value of any other type fails this cast with a ClassCastException.
        value as CommandStartPpmSession
        writer.beginObject()
        writer.name("port")
        intAdapter.toJson(writer, value.port)
        writer.name("interval")
        intAdapter.toJson(writer, value.interval)
        writer.name("overload_level")
        doubleAdapter.toJson(writer, value.overload_level)
        writer.name("peak_descent_db_per_second")
        doubleAdapter.toJson(writer, value.peak_descent_db_per_second)
        writer.name("command")
        stringAdapter.toJson(writer, value.commandType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommandStartPpmSession)"
}
