/*
 * Converts CommandSetTime to and from a JSON object with snake_case keys. fromJson matches keys,
 * in any order, against the options table, keeps each value in a nullable local, and then requires
 * the three time fields before it builds the object. The "command" key is optional on input, and
 * when it is absent the instance keeps its own commandType. toJson always writes all four keys in
 * a fixed order, and both numeric fields share one Long adapter.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandSetTimeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandSetTime>() {
  /**
   * selectName returns the position of the matched name in this list, so the order here must match
   * the branch numbers 0 to 3 in fromJson; reordering the list would put values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unix_time", "time_zone_gmt_offset_seconds",
      "daylight_saving_time", "command")

  /**
   * This adapter serves both unix_time and time_zone_gmt_offset_seconds, and the last argument
   * only names a field for Moshi's diagnostics.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "unixTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "daylightSavingTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commandType")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CommandSetTime").append(')') }

  override fun fromJson(reader: JsonReader): CommandSetTime {
    var unixTime: Long? = null
    var timeZoneGmtOffsetSeconds: Long? = null
    var daylightSavingTime: Boolean? = null
    var commandType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with an explicit JSON null throws here, which is a different error
        // from a key that is missing.
        0 -> unixTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unixTime",
            "unix_time", reader)
        1 -> timeZoneGmtOffsetSeconds =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeZoneGmtOffsetSeconds",
            "time_zone_gmt_offset_seconds", reader)
        2 -> daylightSavingTime = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("daylightSavingTime", "daylight_saving_time", reader)
        3 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType",
            "command", reader)
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are reported as missing properties; the else branches yield the
    // non-null values that the constructor call below relies on.
    if (unixTime == null) {
      throw Util.missingProperty("unixTime", "unix_time", reader)
    } else {
      unixTime
    }

    if (timeZoneGmtOffsetSeconds == null) {
      throw Util.missingProperty("timeZoneGmtOffsetSeconds", "time_zone_gmt_offset_seconds", reader)
    } else {
      timeZoneGmtOffsetSeconds
    }

    if (daylightSavingTime == null) {
      throw Util.missingProperty("daylightSavingTime", "daylight_saving_time", reader)
    } else {
      daylightSavingTime
    }

    // commandType is not a constructor parameter, so it is set after construction and falls back
    // to whatever the class already assigned.
    return CommandSetTime(
        unixTime = unixTime,
        timeZoneGmtOffsetSeconds = timeZoneGmtOffsetSeconds,
        daylightSavingTime = daylightSavingTime
    ).apply {
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * A null value is rejected, so callers that need nulls must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CommandSetTime?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unix_time")
    this.longAdapter.toJson(writer, value.unixTime)
    writer.name("time_zone_gmt_offset_seconds")
    this.longAdapter.toJson(writer, value.timeZoneGmtOffsetSeconds)
    writer.name("daylight_saving_time")
    this.booleanAdapter.toJson(writer, value.daylightSavingTime)
    writer.name("command")
    // commandType is written unconditionally, so the output carries the "command" key that
    // fromJson reads back.
    this.stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
