/*
 * Reads and writes the before/after cursor pair as a JSON object in which both fields are required
 * strings. fromJson matches names against a prebuilt options table, collects values into locals
 * and builds Cursors once the object is closed. toJson writes both names in a fixed order through
 * one shared String adapter.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class FbDataPagerJson_CursorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<FbDataPagerJson.Cursors>() {

  /**
   * The index order here is what selectName returns, so 0 means after, 1 means before, and an
   * unknown name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("after", "before")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "after")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FbDataPagerJson.Cursors").append(')') }

  override fun fromJson(reader: JsonReader): FbDataPagerJson.Cursors {
    var after: String? = null
    var before: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, whereas an absent key is only caught after the loop; a
        // repeated key keeps its last value.
        0 -> after = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("after", "after", reader)
        1 -> before = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("before", "before", reader)
      }
    }
    reader.endObject()
    return FbDataPagerJson.Cursors(
        after = after ?: throw Util.missingProperty("after", "after", reader),
        before = before ?: throw Util.missingProperty("before", "before", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FbDataPagerJson.Cursors?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("after")
    stringAdapter.toJson(writer, value.after)
    writer.name("before")
    stringAdapter.toJson(writer, value.before)
    writer.endObject()
  }
}
