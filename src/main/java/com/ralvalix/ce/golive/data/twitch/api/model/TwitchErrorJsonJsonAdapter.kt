/*
 * Converts between JSON objects and TwitchErrorJson, reading and writing one required integer
 * field named status through the integer adapter obtained from the Moshi instance passed in.
 */
package com.ralvalix.ce.golive.data.twitch.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TwitchErrorJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TwitchErrorJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(TwitchErrorJson)"

  /**
   * If status appears more than once, the last value wins; a JSON null status throws as soon as it
   * is read, and an object with no status at all throws only after the whole object has been
   * consumed.
   */
  override fun fromJson(reader: JsonReader): TwitchErrorJson {
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TwitchErrorJson(
        status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Writes only status; a null value throws, so nullable values need this adapter wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: TwitchErrorJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
