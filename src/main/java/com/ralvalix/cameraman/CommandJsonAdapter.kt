/*
 * Reads and writes a Command as a JSON object whose only mapped key is "command". Reading collects
 * that string and skips every other key. It then builds the Command through the defaults
 * constructor, which is looked up once by reflection and cached. Writing emits only commandType,
 * so commandClass and responseClass never appear in the JSON.
 */
package com.ralvalix.cameraman

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtil

class CommandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Command>() {
  private val options: JsonReader.Options = JsonReader.Options.of("command")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "commandType")
  /**
   * Volatile, so a constructor cached by one thread is seen by others; threads racing here may
   * each look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<Command>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Command)"

  override fun fromJson(reader: JsonReader): Command {
    var commandType: String? = null
    // All bits set: the constructor uses the declared defaults for the two Class parameters passed
    // as null, and takes commandType as passed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // commandType was renamed to 'command' in properties
          commandType = stringAdapter.fromJson(reader)
          if (commandType == null) {
            throw AdapterUtil.unexpectedNull("commandType", "command", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var constructorRef = constructorRef
    if (constructorRef == null) {
      constructorRef = Command::class.java.getDeclaredConstructor(String::class.java,
          Class::class.java, Class::class.java, Int::class.javaPrimitiveType,
          AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // A missing "command" key throws here, only after the whole object has been read.
    val result = constructorRef.newInstance(
        commandType ?: throw AdapterUtil.missingProperty("commandType", "command", reader),
        null, null, mask0, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: Command?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("command")
    stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
