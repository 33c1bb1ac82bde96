/*
 * Converts ResponseSetSettings to and from JSON. fromJson gathers the two constructor values and
 * the three inherited Response fields, and tracks in a bit mask which constructor parameters were
 * present. It builds the instance through the cached defaults-aware constructor, then overlays the
 * inherited fields it read. Unlike the constructor values, those three fields reject an explicit
 * JSON null with an exception.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseSetSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseSetSettings>() {
  /**
   * Indices 0 and 1 are constructor parameters and 2 to 4 are inherited fields; the when branches
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unapplied",
      "encoder_will_restart", "command", "error_code", "error_description")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "unapplied")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "_encoderWillRestart")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "command")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  @Volatile
  private var constructorRef: Constructor<ResponseSetSettings>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ResponseSetSettings").append(')') }

  override fun fromJson(reader: JsonReader): ResponseSetSettings? {
    reader.beginObject()
    // Each constructor parameter read from the JSON clears its bit; set bits take the default value
    var mask = -1
    var unapplied: Array<String>? = null
    // Starts as null rather than false; an absent key leaves its mask bit set, so the
    // constructor's default of false applies.
    var encoderWillRestart: Boolean? = null
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // There is no null check here: an explicit null is kept and its bit is cleared, so the
          // constructor receives null instead of its default, which is also null.
          unapplied = nullableArrayOfStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null clears bit 1 and passes null to the constructor, overriding the
          // default of false; encoderWillRestartFlag still reads false in that case.
          encoderWillRestart = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          command = stringAdapter.fromJson(reader)
          if (command == null) {
            throw Util.unexpectedNull("command",
                "command", reader)
          }
        }
        3 -> {
          errorCode = intAdapter.fromJson(reader)
          if (errorCode == null) {
            throw Util.unexpectedNull("errorCode", "error_code", reader)
          }
        }
        4 -> {
          errorDescription = stringAdapter.fromJson(reader)
          if (errorDescription == null) {
            throw Util.unexpectedNull("errorDescription", "error_description", reader)
          }
        }
      }
    }
    reader.endObject()
    // Boolean is looked up as the boxed type because the parameter is nullable; the two parameters
    // are followed by the Int mask and the marker.
    val localConstructor: Constructor<ResponseSetSettings> = this.constructorRef
        ?: ResponseSetSettings::class.java.getDeclaredConstructor(Array<String>::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The marker argument is passed as null; only the mask decides which defaults apply.
    return localConstructor.newInstance(unapplied, encoderWillRestart, mask, null).apply {
      this.command = command ?: this.command
      this.errorCode = errorCode ?: this.errorCode
      this.errorDescription = errorDescription ?: this.errorDescription
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseSetSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unapplied")
    nullableArrayOfStringAdapter.toJson(writer, value.unapplied)
    writer.name("encoder_will_restart")
    nullableBooleanAdapter.toJson(writer, value._encoderWillRestart)
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}
