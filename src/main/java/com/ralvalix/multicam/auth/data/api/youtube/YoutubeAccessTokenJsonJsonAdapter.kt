/*
 * Converts YouTube token JSON to YoutubeAccessTokenJson and back with Moshi. The model has a
 * no-argument constructor and var properties. So fromJson collects values into locals, builds a
 * fresh instance and overwrites only the keys that were present, with no reflection or bit mask.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonUtil

class YoutubeAccessTokenJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YoutubeAccessTokenJson>() {
  /**
   * selectName returns an index into this list, and the when branches below depend on that order;
   * unknown names give -1 and are skipped together with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "id_token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("YoutubeAccessTokenJson")
      append(')') }

  override fun fromJson(reader: JsonReader): YoutubeAccessTokenJson {
    var accessToken: String? = null
    var idToken: String? = null
    var refreshToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()}
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("accessToken", "access_token", reader)
        1 -> idToken = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("idToken", "id_token", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("refreshToken", "refresh_token", reader)
        else -> {}
      }
    }
    reader.endObject()
    // A missing key leaves the empty-string default: {"access_token":"a"} yields accessToken "a",
    // with idToken and refreshToken both empty. An explicit JSON null throws earlier instead.
    return YoutubeAccessTokenJson().apply {
      this.accessToken = accessToken ?: this.accessToken
      this.idToken = idToken ?: this.idToken
      this.refreshToken = refreshToken ?: this.refreshToken
    }
  }

  /**
   * All three keys are always written, so empty values come out as empty strings rather than being
   * omitted.
   */
  override fun toJson(writer: JsonWriter, value: YoutubeAccessTokenJson?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)

    writer.name("id_token")
    stringAdapter.toJson(writer, value.idToken)

    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)

    writer.endObject()
  }
}
