/*
 * Reads and writes CommandGetNetworkConfiguration, whose only JSON key is "command". fromJson
 * skips every other key, creates the object with its no-argument constructor, and copies in the
 * parsed command name when one was given. toJson writes just that one key.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterUtil

class CommandGetNetworkConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandGetNetworkConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("command")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commandType")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommandGetNetworkConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): CommandGetNetworkConfiguration {
    var commandType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit null is an error here, but a missing "command" key is allowed and leaves the
        // default in place.
        0 -> commandType = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("commandType", "command",
                    reader)
      }
    }
    reader.endObject()
    return CommandGetNetworkConfiguration().apply {
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * The output always has exactly one key, and a null value throws.
   */
  override fun toJson(writer: JsonWriter, value: CommandGetNetworkConfiguration?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("command")
    stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
