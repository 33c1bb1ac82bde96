/*
 * Converts ResponseStartCompositeSession to and from JSON. fromJson collects the seven keys in any
 * order and fails after the object closes if either sync value is missing. It passes a mask so the
 * constructor fills encoder type and program port with their defaults when those keys are absent.
 * The three response fields are set on the built object afterwards, and toJson writes every key in
 * a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

/**
 * A [JsonAdapter] for [ResponseStartCompositeSession] with standard (default)
 * behavior.
 */
class ResponseStartCompositeSessionJsonAdapter(moshi: Moshi) :
  JsonAdapter<ResponseStartCompositeSession>() {
  /**
   * Order must match the when branches in fromJson: index 0 is sync_camera_port and index 6 is
   * error_description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sync_camera_port", "sync_timescale", "enc_type", "mvtp_pgm_port", "command", "error_code",
      "error_description")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(),
      "syncCameraPort")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
      "command")
  @Volatile
  private var constructorRef: Constructor<ResponseStartCompositeSession>? = null
  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("ResponseStartCompositeSession").append(')') }

  override fun fromJson(reader: JsonReader): ResponseStartCompositeSession {
    // Nullable so that an absent required key can be told apart from a zero and reported by
    // missingProperty.
    var syncCameraPort: Int? = null
    var syncTimescale: Int? = null
    var encoderType: Int = 0
    var mvtpPgmPort: Int = 0
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // Bits 2 and 3 map to the third and fourth constructor parameters, and a bit that is still set
    // makes the constructor use that parameter's default. Bits 0 and 1 stay set, but the required
    // parameters have no defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Unlike the defaulted keys, these branches leave the mask alone; presence is tracked by
        // the local becoming non-null.
        0 -> syncCameraPort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncCameraPort",
            "sync_camera_port", reader)
        1 -> syncTimescale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimescale",
            "sync_timescale", reader)
        2 -> {
          val _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoderType", "enc_type",
              reader)
          encoderType = _v
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          val _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mvtpPgmPort", "mvtp_pgm_port",
              reader)
          mvtpPgmPort = _v
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          val _v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command", reader)
          command = _v
        }
        5 -> {
          val _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
          errorCode = _v
        }
        6 -> {
          val _v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorDescription",
              "error_description", reader)
          errorDescription = _v
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ResponseStartCompositeSession> = constructorRef ?:
        ResponseStartCompositeSession::class.java.getDeclaredConstructor(Int::class.java,
        Int::class.java, Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // A missing sync key is detected only here, after endObject. Example: with enc_type 2 and no
    // mvtp_pgm_port, the mask is 0xfffffffb. Bit 3 stays set, so the object gets encoderType 2 and
    // mvtpPgmPort 9008, and the 0 placeholder is ignored.
    return localConstructor.newInstance(
        syncCameraPort ?: throw Util.missingProperty("syncCameraPort", "sync_camera_port", reader),
        syncTimescale ?: throw Util.missingProperty("syncTimescale", "sync_timescale", reader),
        encoderType,
        mvtpPgmPort,
        mask0,
        null
    ).apply {
      // An absent key keeps the constructed value, so fromJson never assigns null to these
      // properties.
      this.command = command ?: this.command
      this.errorCode = errorCode ?: this.errorCode
      this.errorDescription = errorDescription ?: this.errorDescription
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseStartCompositeSession?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sync_camera_port")
    intAdapter.toJson(writer, value.syncCameraPort)
    writer.name("sync_timescale")
    intAdapter.toJson(writer, value.syncTimescale)
    writer.name("enc_type")
    intAdapter.toJson(writer, value.encoderType)
    writer.name("mvtp_pgm_port")
    intAdapter.toJson(writer, value.mvtpPgmPort)
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}
