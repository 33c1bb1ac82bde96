/*
 * Converts CommandStartFfov to and from a JSON object that holds enc_type and command. fromJson
 * requires enc_type, skips unknown keys and, after construction, overwrites commandType only when
 * the JSON supplied it. toJson writes both keys in that order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class CommandStartFfovJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommandStartFfov>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enc_type", "command")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "encoderType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commandType")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CommandStartFfov").append(')') }

  override fun fromJson(reader: JsonReader): CommandStartFfov {
    var encoderType: Int? = null
    var commandType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are the name positions in options: 0 for enc_type and 1 for command.
      when (reader.selectName(options)) {
        0 -> encoderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoderType",
            "enc_type", reader)
        1 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "commandType", "command", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent enc_type throws here, after the whole object has been read; an explicit null for
    // either key throws earlier, inside the loop.
    return CommandStartFfov(encoderType ?: throw Util.missingProperty("encoderType", "enc_type",
        reader)).apply {
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * A null value throws; command is written from the object's commandType, so it appears even when
   * it was never set from JSON.
   */
  override fun toJson(writer: JsonWriter, value: CommandStartFfov?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enc_type")
    intAdapter.toJson(writer, value.encoderType)
    writer.name("command")
    stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
