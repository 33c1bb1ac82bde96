/*
 * Converts ResponseStartCompositeFfov to and from JSON objects with snake_case keys. fromJson
 * reads the keys in any order and tracks in a bit mask which of the two constructor parameters
 * were present. It then builds the object through the cached defaults constructor and copies the
 * three response fields onto it afterwards. toJson writes all five keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

/**
 * A [JsonAdapter] for [ResponseStartCompositeFfov] with standard (default)
 * behavior.
 */
class ResponseStartCompositeFfovJsonAdapter(moshi: Moshi) :
  JsonAdapter<ResponseStartCompositeFfov>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "enc_type", "mvtp_ffov_port", "command", "error_code", "error_description")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(), "encoderType")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
      "command")
  @Volatile
  private var constructorRef: Constructor<ResponseStartCompositeFfov>? = null
  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("ResponseStartCompositeFfov").append(')') }

  override fun fromJson(reader: JsonReader): ResponseStartCompositeFfov {
    var encoderType: Int = 0
    var mvtpFfovPort: Int = 0
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // Each set bit tells the defaults constructor to use the declared default for that parameter.
    // Bit 0 is enc_type and bit 1 is mvtp_ffov_port, and reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here instead of falling back to the default.
          val _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoderType", "enc_type",
              reader)
          encoderType = _v
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          val _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mvtpFfovPort", "mvtp_ffov_port",
              reader)
          mvtpFfovPort = _v
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          val _v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command", reader)
          command = _v
        }
        // The local is nullable, but a JSON null for error_code still throws; only an absent key
        // leaves it null.
        3 -> {
          val _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
          errorCode = _v
        }
        4 -> {
          val _v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorDescription",
              "error_description", reader)
          errorDescription = _v
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ResponseStartCompositeFfov> = constructorRef ?:
        ResponseStartCompositeFfov::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // With both ports present the mask is -1 with bits 0 and 1 cleared, which is -4, so no default
    // is applied. The zero placeholders matter only for parameters whose bit is still set, and the
    // constructor ignores them there.
    return localConstructor.newInstance(
        encoderType,
        mvtpFfovPort,
        mask0,
        null
    ).apply {
      // An absent key keeps the value the property got during construction instead of overwriting
      // it with null.
      this.command = command ?: this.command
      this.errorCode = errorCode ?: this.errorCode
      this.errorDescription = errorDescription ?: this.errorDescription
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseStartCompositeFfov?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enc_type")
    intAdapter.toJson(writer, value.encoderType)
    writer.name("mvtp_ffov_port")
    intAdapter.toJson(writer, value.mvtpFfovPort)
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}
