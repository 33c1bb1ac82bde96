/*
 * Reads and writes the paging block of a paged response: a required cursors object plus optional
 * previous and next strings. Nested cursors are handed to the adapter Moshi returns for Cursors,
 * so decoding recurses into that object on the same reader. Unknown keys are skipped, and the
 * required field is checked only after the object ends.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class FbDataPagerJson_PagingJsonAdapter(moshi: Moshi) :
    JsonAdapter<FbDataPagerJson.Paging>() {

  private val options: JsonReader.Options = JsonReader.Options.of("cursors",
      "previous", "next")

  private val cursorsAdapter: JsonAdapter<FbDataPagerJson.Cursors> =
      moshi.adapter(FbDataPagerJson.Cursors::class.java, emptySet(), "cursors")

  /**
   * Nullable adapter, so a JSON null or a missing key leaves previous and next as null without
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "previous")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FbDataPagerJson.Paging").append(')') }

  override fun fromJson(reader: JsonReader): FbDataPagerJson.Paging {
    var cursors: FbDataPagerJson.Cursors? = null
    var previous: String? = null
    var next: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null cursors value throws here; an absent one throws missingProperty once endObject
        // has run.
        0 -> cursors = cursorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursors",
            "cursors", reader)
        1 -> previous = nullableStringAdapter.fromJson(reader)
        2 -> next = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return FbDataPagerJson.Paging(
        cursors = cursors ?: throw Util.missingProperty("cursors", "cursors", reader),
        previous = previous,
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value: FbDataPagerJson.Paging?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursors")
    cursorsAdapter.toJson(writer, value.cursors)
    // The previous and next names are always written, and a null value is passed to the string
    // adapter as is.
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.endObject()
  }
}
