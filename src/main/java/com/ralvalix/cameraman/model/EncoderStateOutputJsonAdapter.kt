/*
 * Reads and writes EncoderStateOutput as a JSON object of three integers: width, height and
 * enc_type. Decoding records which keys appeared in mask0, one cleared bit per key. It then hands
 * that mask to a cached reflective constructor, so absent keys take the data class defaults rather
 * than the local zeros. Encoding always writes all three keys.
 */
package com.ralvalix.cameraman.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

class EncoderStateOutputJsonAdapter(moshi: Moshi) : JsonAdapter<EncoderStateOutput>() {

  private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "enc_type")

  /**
   * A single int adapter decodes and encodes all three fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  @Volatile
  private var constructorRef: Constructor<EncoderStateOutput>? = null

  override fun fromJson(reader: JsonReader): EncoderStateOutput {
    var width = 0
    var height = 0
    // This 0 is only a placeholder. If enc_type is absent, bit 2 stays set and the constructor
    // uses the default 1 instead.
    var encoderType = 0
    // Bit 0 is width, bit 1 is height and bit 2 is encoderType; a bit that is still set means take
    // the default.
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
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          encoderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoderType",
              "enc_type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor fills in defaults for the fields not set in mask0.
    val localConstructor: Constructor<EncoderStateOutput> = constructorRef ?: run {
      val constructor = EncoderStateOutput::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor
    }
    // For {"height": 720}, mask0 ends at -1 and 0xfffffffd = -3, with bits 0 and 2 still set, so
    // the result is width 0, height 720 and encoderType 1.
    return localConstructor.newInstance(width, height, encoderType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: EncoderStateOutput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("enc_type")
    intAdapter.toJson(writer, value.encoderType)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(",
      "EncoderStateOutput", ")") }
}
