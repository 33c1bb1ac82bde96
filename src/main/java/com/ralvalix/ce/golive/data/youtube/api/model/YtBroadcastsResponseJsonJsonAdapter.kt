/*
 * Reads and writes one page of broadcasts, passing pageInfo and each list element to adapters
 * obtained from the Moshi instance. fromJson accepts a null or missing nextPageToken and pageInfo
 * but requires items. toJson writes the three names in a fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class YtBroadcastsResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtBroadcastsResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nextPageToken", "pageInfo",
      "items")

  /**
   * This adapter is nullable, so a JSON null is accepted and stored as null instead of raising an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextPageToken")

  private val nullableYtPageInfoJsonAdapter: JsonAdapter<YtPageInfoJson?> =
      moshi.adapter(YtPageInfoJson::class.java, emptySet(), "pageInfo")

  /**
   * Built from a parameterized List type, so each element is decoded by the YtBroadcastJson
   * adapter.
   */
  private val listOfYtBroadcastJsonAdapter: JsonAdapter<List<YtBroadcastJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, YtBroadcastJson::class.java),
      emptySet(), "items")

  public override fun toString(): String = "GeneratedJsonAdapter(YtBroadcastsResponseJson)"

  public override fun fromJson(reader: JsonReader): YtBroadcastsResponseJson {
    var nextPageToken: String? = null
    var pageInfo: YtPageInfoJson? = null
    var items: List<YtBroadcastJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nextPageToken = nullableStringAdapter.fromJson(reader)
        1 -> pageInfo = nullableYtPageInfoJsonAdapter.fromJson(reader)
        // An explicit null for items fails here, and an absent key fails after the loop. That
        // leaves an empty array as the only accepted way to express no broadcasts.
        2 -> items = listOfYtBroadcastJsonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Uses the plain constructor, because a null local already equals the declared default of each
    // optional field.
    return YtBroadcastsResponseJson(
        nextPageToken = nextPageToken,
        pageInfo = pageInfo,
        items = items ?: throw Util.missingProperty("items", "items", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: YtBroadcastsResponseJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nextPageToken")
    nullableStringAdapter.toJson(writer, value.nextPageToken)
    writer.name("pageInfo")
    nullableYtPageInfoJsonAdapter.toJson(writer, value.pageInfo)
    writer.name("items")
    listOfYtBroadcastJsonAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
