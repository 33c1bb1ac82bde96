/*
 * Converts CommandStartCompositeSession to and from a JSON object with Moshi. fromJson matches
 * each key against the options table and reads its value through a per-type adapter. It records in
 * a bit mask which of the fields that have defaults were present, then builds the object through a
 * constructor found by reflection and cached in constructorRef. After that it sets commandType
 * only if the JSON had one. toJson writes all eleven keys in a fixed order; fromJson throws when a
 * required key is absent or a non-nullable key holds JSON null.
 */
package com.ralvalix.cameraman.command

import com.ralvalix.cameraman.model.FrameRate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

class CommandStartCompositeSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommandStartCompositeSession>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering or
   * inserting names must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ping_interval",
      "video_bitrate_min_kbps", "video_bitrate_max_kbps", "video_width", "video_height",
      "audio_bitrate_kbps", "sync_session_id", "status_id", "frame_rate", "enc_type", "command")

  /**
   * A single adapter reads and writes every non-nullable Int field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pingInterval")

  /**
   * Used only for status_id, the one field that may hold JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusId")

  private val frameRateAdapter: JsonAdapter<FrameRate> = moshi.adapter(FrameRate::class.java,
      emptySet(), "frameRate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commandType")

  @Volatile
  private var constructorRef: Constructor<CommandStartCompositeSession>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CommandStartCompositeSession").append(')') }

  override fun fromJson(reader: JsonReader): CommandStartCompositeSession {
    var pingInterval: Int? = null
    var videoBitrateMinKbps: Int? = null
    var videoBitrateMaxKbps: Int? = null
    var videoWidth: Int? = null
    var videoHeight: Int? = null
    var audioBitrateKbps: Int? = null
    var syncSessionId: Int? = null
    var statusId: Int? = null
    var frameRate: FrameRate? = null
    // The constructor takes a primitive int, so a non-null placeholder is needed; when enc_type is
    // absent, bit 9 stays set and the parameter's default is used instead of this 0.
    var encoderType: Int? = 0
    var commandType: String? = null

    // All bits set means every parameter that has a default takes it. A branch clears a field's
    // bit when the key is present, and the bit position equals that parameter's index in the
    // constructor: statusId is 7 and encoderType is 9.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pingInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingInterval",
            "ping_interval", reader)
        1 -> videoBitrateMinKbps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoBitrateMinKbps", "video_bitrate_min_kbps", reader)
        2 -> videoBitrateMaxKbps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoBitrateMaxKbps", "video_bitrate_max_kbps", reader)
        3 -> videoWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoWidth",
            "video_width", reader)
        4 -> videoHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoHeight",
            "video_height", reader)
        5 -> audioBitrateKbps = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "audioBitrateKbps", "audio_bitrate_kbps", reader)
        6 -> syncSessionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "syncSessionId", "sync_session_id", reader)
        7 -> {
          // An explicit null still clears bit 7, so {"status_id": null} yields statusId null
          // rather than the default.
          statusId = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = (1 shl 7).inv() and mask0
        }
        8 -> frameRate = frameRateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameRate",
            "frame_rate", reader)
        9 -> {
          encoderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoderType",
            "enc_type", reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = (1 shl 9).inv() and mask0
        }
        10 -> commandType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "commandType", "command", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The eleven field types are followed by the Int mask and a marker type, matching Kotlin's
    // constructor for default arguments. Example: without status_id and enc_type, mask0 stays -1
    // and both take their defaults; with only enc_type present, mask0 is (1 shl 9).inv(), so only
    // statusId is defaulted.
    val localConstructor: Constructor<CommandStartCompositeSession> = this.constructorRef ?:
        CommandStartCompositeSession::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaObjectType, FrameRate::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it}
    // Required fields are checked in argument order, so when several are absent the first in that
    // order is the one reported. The trailing null is passed for the marker parameter.
    return localConstructor.newInstance(pingInterval ?: throw Util.missingProperty("pingInterval",
        "ping_interval", reader), videoBitrateMinKbps ?: throw Util.missingProperty(
        "videoBitrateMinKbps", "video_bitrate_min_kbps", reader), videoBitrateMaxKbps ?:
        throw Util.missingProperty("videoBitrateMaxKbps", "video_bitrate_max_kbps", reader),
        videoWidth ?: throw Util.missingProperty("videoWidth", "video_width", reader), videoHeight
        ?: throw Util.missingProperty("videoHeight", "video_height", reader), audioBitrateKbps ?:
        throw Util.missingProperty("audioBitrateKbps", "audio_bitrate_kbps", reader), syncSessionId
        ?: throw Util.missingProperty("syncSessionId", "sync_session_id", reader), statusId,
        frameRate ?: throw Util.missingProperty("frameRate", "frame_rate", reader), encoderType,
        mask0, null).apply {
      // commandType is not a constructor argument; when the key was absent, the object keeps the
      // value it already holds.
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CommandStartCompositeSession?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ping_interval")
    intAdapter.toJson(writer, value.pingInterval)
    writer.name("video_bitrate_min_kbps")
    intAdapter.toJson(writer, value.videoBitrateMinKbps)
    writer.name("video_bitrate_max_kbps")
    intAdapter.toJson(writer, value.videoBitrateMaxKbps)
    writer.name("video_width")
    intAdapter.toJson(writer, value.videoWidth)
    writer.name("video_height")
    intAdapter.toJson(writer, value.videoHeight)
    writer.name("audio_bitrate_kbps")
    intAdapter.toJson(writer, value.audioBitrateKbps)
    writer.name("sync_session_id")
    intAdapter.toJson(writer, value.syncSessionId)
    writer.name("status_id")
    // A null statusId is passed to the writer as null.
    nullableIntAdapter.toJson(writer, value.statusId)
    writer.name("frame_rate")
    frameRateAdapter.toJson(writer, value.frameRate)
    writer.name("enc_type")
    intAdapter.toJson(writer, value.encoderType)
    writer.name("command")
    stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
