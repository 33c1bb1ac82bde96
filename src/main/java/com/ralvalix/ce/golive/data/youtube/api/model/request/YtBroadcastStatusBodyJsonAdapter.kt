/*
 * Converts YtBroadcastStatusBody to and from JSON. fromJson reads only privacyStatus, skips every
 * other name along with its value, and builds the result through the default-argument constructor
 * with a one-bit mask. toJson writes privacyStatus alone. The reflective constructor lookup
 * happens once and is kept in constructorRef.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class YtBroadcastStatusBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtBroadcastStatusBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("privacyStatus")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "privacyStatus")

  @Volatile
  private var constructorRef: Constructor<YtBroadcastStatusBody>? = null

  override fun fromJson(reader: JsonReader): YtBroadcastStatusBody? {
    var privacyStatus: String? = null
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
          privacyStatus = nullableStringAdapter.fromJson(reader)
          // A cleared bit 0 means privacyStatus was present. With {} the mask stays -1 and the
          // default null is used, which here matches an explicit JSON null.
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Threads racing here at most repeat the lookup, since the volatile field only ever stores an
    // equivalent constructor.
    val localConstructor: Constructor<YtBroadcastStatusBody> = this.constructorRef ?:
        YtBroadcastStatusBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        privacyStatus,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: YtBroadcastStatusBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null privacyStatus and its name are written depends on the writer's serializeNulls
    // setting.
    writer.name("privacyStatus")
    nullableStringAdapter.toJson(writer, value.privacyStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("YtBroadcastStatusBody").append(')')
  }
}
