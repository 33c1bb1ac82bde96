/*
 * Converts YtBroadcastJson to and from JSON, where id, snippet, status and contentDetails are all
 * required. fromJson reads keys in any order into nullable locals and skips unknown ones. It then
 * checks that every property was seen and calls the constructor directly; it needs no mask or
 * reflection because none of the four has a default. toJson writes the four keys in declaration
 * order and passes the nested objects to their own adapters.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class YtBroadcastJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YtBroadcastJson>() {
  /**
   * Indexes 0 to 3 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "snippet", "status",
      "contentDetails")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val ytSnippetJsonAdapter: JsonAdapter<YtSnippetJson> =
      moshi.adapter<YtSnippetJson>(YtSnippetJson::class.java, emptySet(), "snippet")

  private val ytBroadcastStatusJsonAdapter: JsonAdapter<YtBroadcastStatusJson> =
      moshi.adapter<YtBroadcastStatusJson>(YtBroadcastStatusJson::class.java, emptySet(), "status")

  private val ytContentDetailsJsonAdapter: JsonAdapter<YtContentDetailsJson> =
      moshi.adapter<YtContentDetailsJson>(YtContentDetailsJson::class.java, emptySet(),
      "contentDetails")

  override fun toString(): String = "GeneratedJsonAdapter(YtBroadcastJson)"

  override fun fromJson(reader: JsonReader): YtBroadcastJson {
    // Null here means the key has not been read yet; if a key repeats, the later value overwrites
    // the earlier one.
    var id: String? = null
    var snippet: YtSnippetJson? = null
    var status: YtBroadcastStatusJson? = null
    var contentDetails: YtContentDetailsJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader)
          // A key given with a JSON null fails here with the property named, so a null never
          // reaches a non-null constructor parameter.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          // snippet
          snippet = ytSnippetJsonAdapter.fromJson(reader)
          if (snippet == null) {
            throw Util.unexpectedNull("snippet", "snippet", reader)
          }
        }
        2 -> {
          // status
          status = ytBroadcastStatusJsonAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        3 -> {
          // contentDetails
          contentDetails = ytContentDetailsJsonAdapter.fromJson(reader)
          if (contentDetails == null) {
            throw Util.unexpectedNull("contentDetails", "contentDetails", reader)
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
    // These checks run only after the whole object has been read, so a missing key raises
    // missingProperty, which is a different error from the unexpectedNull thrown for an explicit
    // null.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (snippet == null) {
      throw Util.missingProperty("snippet", "snippet", reader)
    }
    if (status == null) {
      throw Util.missingProperty("status", "status", reader)
    }
    if (contentDetails == null) {
      throw Util.missingProperty("contentDetails", "contentDetails", reader)
    }
    return YtBroadcastJson(
      id = id,
      snippet = snippet,
      status = status,
      contentDetails = contentDetails
    )
  }

  /**
   * Null input throws instead of writing JSON null; a caller that wants null output has to wrap
   * this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: YtBroadcastJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("snippet")
    ytSnippetJsonAdapter.toJson(writer, value.snippet)
    writer.name("status")
    ytBroadcastStatusJsonAdapter.toJson(writer, value.status)
    writer.name("contentDetails")
    ytContentDetailsJsonAdapter.toJson(writer, value.contentDetails)
    writer.endObject()
  }
}
