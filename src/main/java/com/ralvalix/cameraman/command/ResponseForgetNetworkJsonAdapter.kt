/*
 * Converts between JSON objects and ResponseForgetNetwork instances for Moshi. When reading, ssid
 * goes through a reflected default-argument constructor, so an absent ssid becomes the declared
 * default of an empty string. The inherited command, error_code and error_description are assigned
 * onto the finished instance. When writing, every field is emitted under its JSON key in one fixed
 * order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

class ResponseForgetNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseForgetNetwork>() {
  /**
   * selectName maps ssid to 0, command to 1, error_code to 2 and error_description to 3. Unlisted
   * keys map to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "command", "error_code",
      "error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ssid")

  /**
   * The Int adapter rejects JSON null, so error_code must be a number when present.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  /**
   * Stays null until the first fromJson call stores the looked-up constructor. Later calls reuse
   * it instead of reflecting again.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseForgetNetwork>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ResponseForgetNetwork)"

  override fun fromJson(reader: JsonReader): ResponseForgetNetwork {
    reader.beginObject()
    var ssid: String? = null
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // Each set bit tells the synthetic constructor to use the default for that parameter. For
    // example, JSON without ssid keeps the mask at -1, so ssid becomes an empty string.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for ssid throws instead of falling back to the empty default.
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
          // The name must be skipped before the value, or the reader would stay positioned on the
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup looks for parameters String, primitive int and the marker type, matching the
    // order of arguments passed to newInstance.
    val localConstructor: Constructor<ResponseForgetNetwork> = this.constructorRef ?:
        ResponseForgetNetwork::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    val instance: ResponseForgetNetwork =
        localConstructor.newInstance(ssid, mask0, null)
    // The elvis operator keeps the instance's current value when the key was absent, because the
    // local variable is then still null.
    instance.command = command ?: instance.command
    instance.errorCode = errorCode ?: instance.errorCode
    instance.errorDescription = errorDescription ?: instance.errorDescription
    return instance
  }

  override fun toJson(writer: JsonWriter, network: ResponseForgetNetwork?) {
    if (network == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes ssid, command, error_code and error_description in that order, regardless of the
    // order the keys arrived in fromJson.
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, network.ssid)
    writer.name("command")
    stringAdapter.toJson(writer, network.command)
    writer.name("error_code")
    intAdapter.toJson(writer, network.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, network.errorDescription)
    writer.endObject()
  }
}
