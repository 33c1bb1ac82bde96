/*
 * Converts an account list response between JSON and YtAccountResponseJson. Since items has no
 * default, fromJson constructs the object directly, with no reflection or mask.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonUtil
import com.squareup.moshi.Types

class YtAccountResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtAccountResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Requested as a parameterized List<YtAccountJson> type, so each element goes through the
   * adapter that Moshi resolves for YtAccountJson.
   */
  private val listOfYtAccountJsonAdapter: JsonAdapter<List<YtAccountJson>> =
      moshi.adapter<List<YtAccountJson>>(Types.newParameterizedType(List::class.java,
      YtAccountJson::class.java), emptySet(), "items")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("YtAccountResponseJson")
      append(')') }

  override fun fromJson(reader: JsonReader): YtAccountResponseJson {
    var items: List<YtAccountJson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()}
        0 -> items = listOfYtAccountJsonAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items", "items",
            reader)
        else -> {}
      }
    }
    reader.endObject()
    // A missing items key throws missingProperty, and an explicit null throws unexpectedNull
    // earlier; an empty array is accepted and gives an empty list.
    val result = YtAccountResponseJson(
      items = items ?: throw JsonUtil.missingProperty("items", "items", reader)
    )

    return result
  }

  /**
   * Writes items through the same list adapter that fromJson reads with.
   */
  override fun toJson(writer: JsonWriter, value: YtAccountResponseJson?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("items")
    listOfYtAccountJsonAdapter.toJson(writer, value.items)

    writer.endObject()
  }
}
