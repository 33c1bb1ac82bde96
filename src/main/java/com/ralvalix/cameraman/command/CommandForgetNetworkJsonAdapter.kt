/*
 * Reads and writes CommandForgetNetwork as a JSON object with "ssid" and "command" keys. fromJson
 * skips unknown keys and requires ssid to be present and non-null. The class has no defaulted
 * parameters, so it is built directly, with no mask or reflective constructor.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterUtil

class CommandForgetNetworkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandForgetNetwork>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "command")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ssid")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommandForgetNetwork").append(')') }

  override fun fromJson(reader: JsonReader): CommandForgetNetwork {
    var ssid: String? = null
    var commandType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A null value fails immediately. A missing key fails at construction with
        // missingProperty.
        0 -> ssid = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("ssid", "ssid", reader)

        1 -> commandType = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("commandType", "command",
                    reader)
      }
    }
    reader.endObject()
    return CommandForgetNetwork(
        ssid = ssid ?: throw JsonAdapterUtil.missingProperty("ssid", "ssid", reader)
    ).apply {
      // The parsed "command" overrides the value set in the constructor only when it was present.
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * Always writes both keys, and throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CommandForgetNetwork?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value.ssid)
    writer.name("command")
    stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
