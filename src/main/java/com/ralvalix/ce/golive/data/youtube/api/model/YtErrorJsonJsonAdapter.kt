/*
 * Converts the YouTube error envelope between JSON and YtErrorJson, passing the nested object
 * under "error" to the adapter for YtErrorJson.Error and skipping any other key.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YtErrorJsonJsonAdapter(moshi: Moshi) : JsonAdapter<YtErrorJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val errorAdapter: JsonAdapter<YtErrorJson.Error> =
      moshi.adapter(YtErrorJson.Error::class.java, emptySet(), "error")

  /**
   * If the "error" key is repeated, the last value read is kept.
   */
  override fun fromJson(reader: JsonReader): YtErrorJson {
    var error: YtErrorJson.Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "error" and -1 for any other name, which is then skipped together
      // with its value.
      when (reader.selectName(options)) {
        0 -> {
          error = errorAdapter.fromJson(reader)
          if (error == null) {
            throw Util.unexpectedNull("error", "error", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // YtErrorJson declares no default for error, so the constructor is called directly and a body
    // without that key fails here.
    return YtErrorJson(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: YtErrorJson?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("YtErrorJson").append(')') }
}
