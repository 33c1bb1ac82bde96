/*
 * Reads and writes TwitchAccessTokenJson as a JSON object with access_token and refresh_token
 * keys, through a single Moshi String adapter. fromJson skips unknown keys and substitutes empty
 * strings for absent ones, and toJson always writes both keys.
 */
package com.ralvalix.multicam.auth.data.api.twitch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TwitchAccessTokenJsonJsonAdapter(moshi: Moshi) : JsonAdapter<TwitchAccessTokenJson>() {
  /**
   * Positions 0 and 1 here match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TwitchAccessTokenJson").append(')')
    }

  override fun fromJson(reader: JsonReader): TwitchAccessTokenJson {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A present key with a null value throws, while a missing key only leaves the local
            // null.
            accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
        }
        1 -> {
            refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Defaults are applied here by hand rather than through a constructor mask, e.g.
    // {"access_token":"a"} yields refreshToken "".
    return TwitchAccessTokenJson(
        accessToken = accessToken ?: "",
        refreshToken = refreshToken ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, value: TwitchAccessTokenJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }
}
