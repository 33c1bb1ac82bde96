/*
 * Converts between JSON objects and ResponseReceiveFirmware instances for Moshi. Unlike the other
 * fields, url accepts JSON null, so it uses a separate nullable adapter. fromJson passes url and a
 * mask to a reflected default-argument constructor, then sets command, error_code and
 * error_description on the result. toJson always writes the four keys in one order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

class ResponseReceiveFirmwareJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseReceiveFirmware>() {
  /**
   * The position of each name is the index handled in fromJson. A key not in this list produces -1
   * and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "command", "error_code",
      "error_description")

  /**
   * The nullable adapter returns null for a JSON null instead of failing, which only url is
   * allowed to do.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * The non-null String adapter serves command and error_description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "command")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  /**
   * The constructor is looked up reflectively on first use and cached here, so later parses reuse
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseReceiveFirmware>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ResponseReceiveFirmware)"

  override fun fromJson(reader: JsonReader): ResponseReceiveFirmware {
    reader.beginObject()
    var url: String? = null
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // Starts with all bits set, meaning every defaulted parameter uses its default. Bit 0 stands
    // for url.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "url": null still clears bit 0, so the constructor receives null as a
          // supplied value rather than applying the default.
          url = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 tells the synthetic constructor that url was supplied
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // command and error_description still reject JSON null and throw the exception from
        // Util.unexpectedNull.
        1 -> command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command",
              reader)
        2 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
        3 -> errorDescription =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorDescription",
            "error_description", reader)
        -1 -> {
          // Skips both the unknown key and its value, including any nested objects or arrays.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflected signature takes url as String, then the int mask, then the marker type,
    // matching the three arguments passed below.
    val localConstructor: Constructor<ResponseReceiveFirmware> = this.constructorRef ?:
        ResponseReceiveFirmware::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    val instance: ResponseReceiveFirmware =
        localConstructor.newInstance(url, mask0, null)
    // These three fields are copied only when their keys were present. Otherwise the value already
    // set on the new instance remains.
    instance.command = command ?: instance.command
    instance.errorCode = errorCode ?: instance.errorCode
    instance.errorDescription = errorDescription ?: instance.errorDescription
    return instance
  }

  override fun toJson(writer: JsonWriter, response: ResponseReceiveFirmware?) {
    // Writing a null response throws a NullPointerException unless this adapter is wrapped with
    // nullSafe().
    if (response == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    // url is written through the nullable adapter because its value may be null.
    nullableStringAdapter.toJson(writer, response.url)
    writer.name("command")
    stringAdapter.toJson(writer, response.command)
    writer.name("error_code")
    intAdapter.toJson(writer, response.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, response.errorDescription)
    writer.endObject()
  }
}
