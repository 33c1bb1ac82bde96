/*
 * Converts VimeoAccessTokenBody to and from a JSON object keyed code, redirect_uri and grant_type,
 * using one Moshi String adapter for all three. fromJson skips unknown keys, requires code and
 * redirect_uri, and fills grant_type with the same default the class declares. toJson writes all
 * three keys in a fixed order.
 */
package com.ralvalix.multicam.auth.data.api.vimeo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VimeoAccessTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VimeoAccessTokenBody>() {
  /**
   * Positions 0 to 2 correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "redirect_uri",
      "grant_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("VimeoAccessTokenBody").append(')')
    }

  override fun fromJson(reader: JsonReader): VimeoAccessTokenBody {
    var code: String? = null
    var redirectUri: String? = null
    var grantType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null throws unexpectedNull; an absent key is reported later as
            // missingProperty.
            code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
            redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUri", "redirect_uri", reader)
        }
        2 -> {
            grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType", "grant_type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"c","redirect_uri":"r"} gives grantType "authorization_code", while
    // omitting redirect_uri throws. This default string repeats the class's own default, so both
    // must change together.
    return VimeoAccessTokenBody(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader),
        grantType = grantType ?: "authorization_code"
    )
  }

  override fun toJson(writer: JsonWriter, value: VimeoAccessTokenBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("redirect_uri")
    stringAdapter.toJson(writer, value.redirectUri)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value.grantType)
    writer.endObject()
  }
}
