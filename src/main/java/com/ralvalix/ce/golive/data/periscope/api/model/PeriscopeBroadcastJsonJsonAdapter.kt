/*
 * Converts PeriscopeBroadcastJson to and from a JSON object whose three string fields, id, state
 * and title, all go through one String adapter. Reading stores each field as it is matched, lets a
 * repeated key overwrite the earlier value and skips unknown keys. It checks for missing fields
 * only after the object ends. Writing emits the fields in declaration order.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

public class PeriscopeBroadcastJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PeriscopeBroadcastJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): PeriscopeBroadcastJson {
    var id: String? = null
    var state: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's position in options, or -1 for an unmatched key. An explicit
      // JSON null for a known key throws at once, while an absent key throws only when the object
      // is built.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PeriscopeBroadcastJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PeriscopeBroadcastJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The 40-character capacity is only an initial size; the 44-character result simply grows the
   * builder.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PeriscopeBroadcastJson").append(')')
  }
}
