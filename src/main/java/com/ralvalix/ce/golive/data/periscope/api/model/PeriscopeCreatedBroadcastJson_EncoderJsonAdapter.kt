/*
 * Converts PeriscopeCreatedBroadcastJson.Encoder to and from JSON using the snake_case keys
 * rtmp_url and stream_key. Both properties have defaults, so fromJson tracks in a bit mask which
 * keys were read. The Kotlin default-argument constructor, looked up by reflection and cached in
 * constructorRef, fills in the rest, so no missing-property error can occur here. An explicit JSON
 * null for either key still throws.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

public class PeriscopeCreatedBroadcastJson_EncoderJsonAdapter(moshi: Moshi) :
    JsonAdapter<PeriscopeCreatedBroadcastJson.Encoder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rtmp_url", "stream_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rtmpUrl")

  @Volatile
  private var constructorRef: Constructor<PeriscopeCreatedBroadcastJson.Encoder>? = null

  public override fun fromJson(reader: JsonReader): PeriscopeCreatedBroadcastJson.Encoder {
    var rtmpUrl: String? = null
    var streamKey: String? = null
    // Bit 0 stands for rtmpUrl and bit 1 for streamKey, and a set bit selects the default.
    // Example: with only stream_key present, -1 and 0xfffffffd leaves 0xfffffffd, so rtmpUrl gets
    // its empty-string default and streamKey takes the parsed value.
    var `mask1`: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rtmpUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rtmpUrl", "rtmp_url", reader)
          `mask1` = `mask1` and 0xfffffffe.toInt()
        }
        1 -> {
          streamKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("streamKey", "stream_key", reader)
          `mask1` = `mask1` and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef ?:
        PeriscopeCreatedBroadcastJson.Encoder::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    return localConstructorRef.newInstance(
        rtmpUrl,
        streamKey,
        `mask1`,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PeriscopeCreatedBroadcastJson.Encoder?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rtmp_url")
    stringAdapter.toJson(writer, value.rtmpUrl)
    writer.name("stream_key")
    stringAdapter.toJson(writer, value.streamKey)
    writer.endObject()
  }

  /**
   * The capacity of 59 equals the exact length: 21 characters for the prefix, 37 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PeriscopeCreatedBroadcastJson.Encoder")
      .append(')') }
}
