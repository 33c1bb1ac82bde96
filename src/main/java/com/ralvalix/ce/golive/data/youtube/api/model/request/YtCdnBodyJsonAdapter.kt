/*
 * Converts YtCdnBody to and from JSON, using one nullable String adapter for all three properties.
 * fromJson tracks in a bit mask which properties appeared and passes that mask to the
 * default-argument constructor. That constructor is cached in constructorRef after the first
 * reflective lookup, and only absent properties receive their declared defaults. toJson writes
 * frameRate, ingestionType and resolution in that order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class YtCdnBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtCdnBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("frameRate", "ingestionType",
      "resolution")

  /**
   * Shared by all three properties, since each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "frameRate")

  @Volatile
  private var constructorRef: Constructor<YtCdnBody>? = null

  override fun fromJson(reader: JsonReader): YtCdnBody? {
    var frameRate: String? = null
    var ingestionType: String? = null
    var resolution: String? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          frameRate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          ingestionType = nullableStringAdapter.fromJson(reader)
          // Defaults depend on this mask, not on the value read. {"frameRate":null} clears bit 0
          // and yields frameRate null with ingestionType "rtmp". An empty object {} keeps mask at
          // -1 and gives "variable", "rtmp", "variable".
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          resolution = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<YtCdnBody> = this.constructorRef ?:
        YtCdnBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
    // The trailing null fills the marker parameter that the default-argument constructor takes
    // after the mask.
    return localConstructor.newInstance(
        frameRate,
        ingestionType,
        resolution,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: YtCdnBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frameRate")
    // A null property still has its name written first; whether the pair is emitted follows the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.frameRate)
    writer.name("ingestionType")
    nullableStringAdapter.toJson(writer, value.ingestionType)
    writer.name("resolution")
    nullableStringAdapter.toJson(writer, value.resolution)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("YtCdnBody").append(')')
  }
}
