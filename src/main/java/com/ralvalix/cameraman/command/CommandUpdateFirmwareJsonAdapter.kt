/*
 * Converts CommandUpdateFirmware objects to and from JSON objects with the keys "sha512", "force"
 * and "command", using Moshi. fromJson reads the object in one pass, matching each key against the
 * options table and reading its value through the string or boolean adapter, then builds the
 * instance from the collected values. toJson writes the same three keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CommandUpdateFirmwareJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommandUpdateFirmware>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sha512", "force", "command")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sha512")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "force")

  public override fun toString(): String = "GeneratedJsonAdapter(CommandUpdateFirmware)"

  public override fun fromJson(reader: JsonReader): CommandUpdateFirmware {
    reader.beginObject()
    var sha512: String? = null
    var force: Boolean? = null
    var commandType: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for sha512, 1 for force, 2 for command),
      // or -1 for any other key; if a key is repeated, it is read again and its last value wins.
      when (reader.selectName(options)) {
        0 -> sha512 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sha512",
            "sha512", reader)
        1 -> force = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("force", "force",
            reader)
        2 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commandType",
            "command", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // sha512 and force must both be present, or missingProperty throws; if "command" is absent,
    // commandType keeps the value the constructor gave it.
    return CommandUpdateFirmware(
        sha512 = sha512 ?: throw Util.missingProperty("sha512", "sha512", reader),
        force = force ?: throw Util.missingProperty("force", "force", reader)
    ).apply {
      this.commandType = commandType ?: this.commandType
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommandUpdateFirmware?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sha512")
    stringAdapter.toJson(writer, value_.sha512)
    writer.name("force")
    booleanAdapter.toJson(writer, value_.force)
    writer.name("command")
    stringAdapter.toJson(writer, value_.commandType)
    writer.endObject()
  }
}
