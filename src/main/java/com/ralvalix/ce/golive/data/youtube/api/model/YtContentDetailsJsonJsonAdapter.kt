/*
 * Reads and writes YtContentDetailsJson with Moshi, mapping seven JSON keys onto the constructor's
 * seven parameters. fromJson walks the object once and sends each recognised key to the string,
 * nested monitor-stream or boolean adapter. It also records in a bit mask which keys appeared. The
 * mask and the collected values go to the class's default-argument constructor, which is looked up
 * by reflection once and cached, so absent keys take the class's declared defaults. toJson writes
 * every property back in a fixed order and rejects a null value.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YtContentDetailsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<YtContentDetailsJson>() {
  /**
   * The order of these keys fixes the index that selectName returns in fromJson and the mask bit
   * that each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("boundStreamId", "monitorStream",
      "enableEmbed", "enableDvr", "enableContentEncryption", "recordFromStart",
      "startWithSlate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "boundStreamId")

  private val ytMonitorStreamJsonAdapter: JsonAdapter<YtMonitorStreamJson> =
      moshi.adapter(YtMonitorStreamJson::class.java, emptySet(), "monitorStream")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enableEmbed")

  /**
   * Cached default-argument constructor; two threads may both look it up, and each stores an
   * equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<YtContentDetailsJson>? = null

  override fun fromJson(reader: JsonReader): YtContentDetailsJson {
    var boundStreamId: String? = null
    var monitorStream: YtMonitorStreamJson? = null
    // The booleans start as false rather than null because every unset one is still passed to a
    // primitive constructor parameter, where null could not be unboxed; the mask makes the
    // constructor ignore these placeholders.
    var enableEmbed: Boolean? = false
    var enableDvr: Boolean? = false
    var enableContentEncryption: Boolean? = false
    var recordFromStart: Boolean? = false
    var startWithSlate: Boolean? = false
    // Every bit starts set, meaning "use the default", and bit n is cleared when the key at
    // options index n is read. Example: if only enableDvr is present, bit 3 is cleared, the mask
    // ends as -9, and the other six parameters take their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          boundStreamId = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected here rather than falling back to a default, since
          // only an absent key leaves its bit set.
          if (boundStreamId == null) {
            throw Util.unexpectedNull("boundStreamId", "boundStreamId", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          monitorStream = ytMonitorStreamJsonAdapter.fromJson(reader)
          if (monitorStream == null) {
            throw Util.unexpectedNull("monitorStream", "monitorStream", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          enableEmbed = booleanAdapter.fromJson(reader)
          if (enableEmbed == null) {
            throw Util.unexpectedNull("enableEmbed", "enableEmbed", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          enableDvr = booleanAdapter.fromJson(reader)
          if (enableDvr == null) {
            throw Util.unexpectedNull("enableDvr", "enableDvr", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          enableContentEncryption = booleanAdapter.fromJson(reader)
          if (enableContentEncryption == null) {
            throw Util.unexpectedNull("enableContentEncryption", "enableContentEncryption", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          recordFromStart = booleanAdapter.fromJson(reader)
          if (recordFromStart == null) {
            throw Util.unexpectedNull("recordFromStart", "recordFromStart", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          startWithSlate = booleanAdapter.fromJson(reader)
          if (startWithSlate == null) {
            throw Util.unexpectedNull("startWithSlate", "startWithSlate", reader)
          }
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the seven property types, then the Int mask and the marker type, which
    // together select the default-argument constructor.
    val localConstructor: Constructor<YtContentDetailsJson> = this.constructorRef ?:
        YtContentDetailsJson::class.java.getDeclaredConstructor(String::class.java,
        YtMonitorStreamJson::class.java, Boolean::class.javaPrimitiveType!!,
        Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
        Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        boundStreamId,
        monitorStream,
        enableEmbed,
        enableDvr,
        enableContentEncryption,
        recordFromStart,
        startWithSlate,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: YtContentDetailsJson?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("boundStreamId")
    stringAdapter.toJson(writer, value_.boundStreamId)
    writer.name("monitorStream")
    ytMonitorStreamJsonAdapter.toJson(writer, value_.monitorStream)
    writer.name("enableEmbed")
    booleanAdapter.toJson(writer, value_.enableEmbed)
    writer.name("enableDvr")
    booleanAdapter.toJson(writer, value_.enableDvr)
    writer.name("enableContentEncryption")
    booleanAdapter.toJson(writer, value_.enableContentEncryption)
    writer.name("recordFromStart")
    booleanAdapter.toJson(writer, value_.recordFromStart)
    writer.name("startWithSlate")
    booleanAdapter.toJson(writer, value_.startWithSlate)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("YtContentDetailsJson").append(')') }
}
