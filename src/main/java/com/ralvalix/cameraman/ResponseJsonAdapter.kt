/*
 * Converts a Response to and from a JSON object with the keys "command", "error_code" and
 * "error_description". Reading fills each known key, throws on an explicit null and skips unknown
 * keys. It records in a bitmask which keys were present. The Response is then built by a cached
 * reflective defaults constructor, so absent keys take the class defaults. Writing always emits
 * all three keys.
 */
package com.ralvalix.cameraman

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtil

class ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("command", "error_code", "error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "command")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Response)"

  override fun fromJson(reader: JsonReader): Response {
    var command: String? = null
    // Starts at 0, not null, because the primitive int parameter cannot take null when
    // "error_code" is absent; in that case the mask makes the constructor ignore this value.
    var errorCode: Int? = 0
    var errorDescription: String? = null
    // Bits 0, 1 and 2 stand for command, errorCode and errorDescription; a set bit makes the
    // constructor use that parameter's default. Example: if only "error_code" is present, bit 1 is
    // cleared, leaving 0xfffffffd, so command and errorDescription become empty strings.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          command = stringAdapter.fromJson(reader)
          if (command == null) {
            throw AdapterUtil.unexpectedNull("command", "command", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // errorCode was renamed to 'error_code' in properties
          errorCode = intAdapter.fromJson(reader)
          if (errorCode == null) {
            throw AdapterUtil.unexpectedNull("errorCode", "error_code", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // errorDescription was renamed to 'error_description' in properties
          errorDescription = stringAdapter.fromJson(reader)
          if (errorDescription == null) {
            throw AdapterUtil.unexpectedNull("errorDescription", "error_description", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Copies the volatile field into a local, so the field is read only once here.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      constructorRef = Response::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The trailing null fills the marker parameter that sets this constructor apart from the
    // public one.
    val result = constructorRef.newInstance(command, errorCode, errorDescription, mask0, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: Response?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}
