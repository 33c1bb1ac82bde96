/*
 * Converts CommandStartCompositeFfov to and from a JSON object whose only recognised key is
 * "command". Reading skips any other key with its value and accepts an object without "command",
 * so the result keeps the commandType set at construction. Writing emits only that one key.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandStartCompositeFfovJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandStartCompositeFfov>() {
  private val options: JsonReader.Options = JsonReader.Options.of("command")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commandType")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CommandStartCompositeFfov").append(')') }

  override fun fromJson(reader: JsonReader): CommandStartCompositeFfov {
    var commandType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "command" throws, whereas omitting the key is allowed.
        0 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType",
            "command", reader)
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the default commandType, which a parsed value replaces
    // only when one was read.
    return CommandStartCompositeFfov().apply {
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * A null value throws, so callers must use nullSafe() to write nulls.
   */
  override fun toJson(writer: JsonWriter, value: CommandStartCompositeFfov?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("command")
    this.stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
