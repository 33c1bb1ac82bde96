/*
 * Reads and writes VmLiveJson. fromJson collects each known field and records in a bit mask which
 * ones appeared. It then builds the object through VmLiveJson's defaults constructor, so absent
 * fields take their Kotlin defaults. toJson writes all five fields, nulls included.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class VmLiveJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VmLiveJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link", "key", "status",
      "streaming_error", "scheduled_start_time")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "link")

  private val nullableVmStreamingErrorJsonAdapter: JsonAdapter<VmStreamingErrorJson?> =
      moshi.adapter(VmStreamingErrorJson::class.java, emptySet(), "error")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "scheduledStartTime")

  /**
   * Cached after the first lookup so later reads skip the reflective search; volatile so a
   * constructor stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<VmLiveJson>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VmLiveJson)"

  override fun fromJson(reader: JsonReader): VmLiveJson {
    var link: String? = null
    var key: String? = null
    var status: String? = null
    var streamingError: VmStreamingErrorJson? = null
    var scheduledStartTime: Date? = null
    // Each bit stands for one constructor parameter in field order, and a set bit tells the
    // defaults constructor to use the declared default; starting at -1 means every field defaults
    // unless it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
          // Clearing bit 0 marks link as supplied; key clears bit 1, status bit 2, streaming_error
          // bit 3 and scheduled_start_time bit 4. With only link and status present the mask ends
          // as 0xFFFFFFFA, so key, error and scheduledStartTime keep their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit JSON null is accepted here and still clears the bit, which yields null,
          // the same value as the default.
          streamingError = nullableVmStreamingErrorJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          scheduledStartTime = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<VmLiveJson> = this.constructorRef ?:
        VmLiveJson::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, VmStreamingErrorJson::class.java, Date::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; a link, key or status still null at this point
    // is ignored because its mask bit stays set.
    return localConstructor.newInstance(
        link,
        key,
        status,
        streamingError,
        scheduledStartTime,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: VmLiveJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("streaming_error")
    nullableVmStreamingErrorJsonAdapter.toJson(writer, value.error)
    writer.name("scheduled_start_time")
    nullableDateAdapter.toJson(writer, value.scheduledStartTime)
    writer.endObject()
  }
}
