/*
 * Converts between JSON objects and ResponseConfigureSta instances for Moshi. fromJson accepts the
 * four known keys in any order and builds the object through a reflected default-argument
 * constructor that takes only ssid and a bitmask. It then assigns command, error_code and
 * error_description after construction. toJson writes all four keys back in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

class ResponseConfigureStaJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseConfigureSta>() {
  /**
   * Key order fixes the indices that selectName returns in fromJson: ssid 0, command 1, error_code
   * 2, error_description 3. Any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "command", "error_code",
      "error_description")

  /**
   * This one non-null String adapter is shared by ssid, command and error_description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ssid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  /**
   * Caches the reflected constructor after its first lookup. Volatile makes a stored value visible
   * to other threads calling fromJson.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseConfigureSta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ResponseConfigureSta)"

  override fun fromJson(reader: JsonReader): ResponseConfigureSta {
    reader.beginObject()
    var ssid: String? = null
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // All bits set tells the constructor to use the default for every defaulted parameter. Only
    // bit 0 is ever cleared here, which turns -1 into -2.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for ssid aborts parsing with the exception built by Util.unexpectedNull,
          // which names both the property and the JSON key.
          ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid",
              reader)
          // Clearing bit 0 tells the synthetic constructor that ssid was supplied
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command",
              reader)
        2 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
        3 -> errorDescription =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorDescription",
            "error_description", reader)
        -1 -> {
          // An unknown key is consumed together with its value, so the loop moves on to the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup runs only while the cache is empty. The signature is ssid, the int mask and a
    // marker parameter, which newInstance fills with null.
    val localConstructor: Constructor<ResponseConfigureSta> = this.constructorRef ?:
        ResponseConfigureSta::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    val instance: ResponseConfigureSta =
        localConstructor.newInstance(ssid, mask0, null)
    // These three values are not constructor parameters, so they are set afterwards. A key missing
    // from the JSON leaves whatever value the constructed instance already holds.
    instance.command = command ?: instance.command
    instance.errorCode = errorCode ?: instance.errorCode
    instance.errorDescription = errorDescription ?: instance.errorDescription
    return instance
  }

  override fun toJson(writer: JsonWriter, sta: ResponseConfigureSta?) {
    // A null input is rejected rather than written as JSON null.
    if (sta == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, sta.ssid)
    writer.name("command")
    stringAdapter.toJson(writer, sta.command)
    writer.name("error_code")
    intAdapter.toJson(writer, sta.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, sta.errorDescription)
    writer.endObject()
  }
}
