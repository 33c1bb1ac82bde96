/*
 * Turns a JSON object with an optional "view" string into VmPrivacyBody and back. fromJson marks
 * the keys it sees in a bit mask and builds the object through the Kotlin default-argument
 * constructor, which it finds once by reflection and caches; toJson always writes the view key.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VmPrivacyBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VmPrivacyBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("view")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "view")

  @Volatile
  private var constructorRef: Constructor<VmPrivacyBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VmPrivacyBody)"

  override fun fromJson(reader: JsonReader): VmPrivacyBody {
    var view: String? = null
    // All bits set means every parameter takes its default. Reading "view", even as a JSON null,
    // clears bit 0, so -1 becomes -2 and the value that was read is used instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // view
          view = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<VmPrivacyBody> = this.constructorRef ?:
        VmPrivacyBody::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      view,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: VmPrivacyBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("view")
    nullableStringAdapter.toJson(writer, value.view)
    writer.endObject()
  }
}
