/*
 * Reads and writes FrameRate as a JSON object with the integer keys time_scale and value. Decoding
 * clears bit 0 of mask0 for time_scale and bit 1 for value. It then calls a cached reflective
 * constructor that takes the default for any bit still set, so a missing key yields 30000 or 1001
 * rather than the local 0. Encoding always writes both keys.
 */
package com.ralvalix.cameraman.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

class FrameRateJsonAdapter(moshi: Moshi) : JsonAdapter<FrameRate>() {

  private val options: JsonReader.Options = JsonReader.Options.of("time_scale", "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timeScale")

  /**
   * Looked up on the first decode and reused afterwards; a race between threads only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FrameRate>? = null

  override fun fromJson(reader: JsonReader): FrameRate {
    var timeScale = 0
    var value_: Int = 0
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
          timeScale = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeScale",
              "time_scale", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor fills in defaults for the fields not set in mask0.
    val localConstructor: Constructor<FrameRate> = constructorRef ?: run {
      val constructor = FrameRate::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor
    }
    // For {"value": 1000}, mask0 ends at -3 with bit 0 still set, giving timeScale 30000 and value
    // 1000. An empty object gives 30000 and 1001.
    return localConstructor.newInstance(timeScale, value_, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: FrameRate?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_scale")
    intAdapter.toJson(writer, value.timeScale)
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(", "FrameRate",
      ")") }
}
