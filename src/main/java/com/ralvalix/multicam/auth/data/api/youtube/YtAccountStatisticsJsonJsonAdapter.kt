/*
 * Converts YtAccountStatisticsJson to and from a JSON object that holds only "subscriberCount".
 * fromJson matches names against the options table and decodes the count with the Long adapter
 * taken from Moshi. Every other name is skipped together with its value. The result comes from a
 * reflected constructor that takes the count as a primitive long, a bit mask and a marker; it is
 * looked up once and cached in constructorRef. toJson always writes the count, so a default of 0
 * is written out too.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.MoshiUtil

class YtAccountStatisticsJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<YtAccountStatisticsJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscriberCount")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "subscriberCount")

  @Volatile
  private var constructorRef: Constructor<YtAccountStatisticsJson>? = null

  override fun toString(): String = "GeneratedJsonAdapter(YtAccountStatisticsJson)"

  override fun fromJson(reader: JsonReader): YtAccountStatisticsJson {
    // This starts at 0L rather than null because the reflected constructor takes a primitive long,
    // which cannot receive null. With no "subscriberCount" key, the mask stays -1 and the class
    // default applies.
    var subscriberCount: Long? = 0L
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than falling back to 0.
          subscriberCount = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subscriberCount",
              "subscriberCount", reader)
          // Clear the bit of a property that was read, so its default value is not used.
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
    val localConstructor: Constructor<YtAccountStatisticsJson> = this.constructorRef
        ?: YtAccountStatisticsJson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(subscriberCount, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: YtAccountStatisticsJson?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("subscriberCount")
    longAdapter.toJson(writer, value.subscriberCount)
    writer.endObject()
  }
}
