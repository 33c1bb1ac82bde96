/*
 * Reads and writes CDN settings as an object with ingestionType and ingestionInfo. fromJson starts
 * from the same defaults the data class declares, so missing keys keep those defaults without a
 * mask or a reflective constructor. Only an explicit JSON null is rejected. toJson writes both
 * keys in a fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class YtCdnJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtCdnJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ingestionType", "ingestionInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ingestionType")

  private val ytIngestionInfoJsonAdapter: JsonAdapter<YtIngestionInfoJson> =
      moshi.adapter(YtIngestionInfoJson::class.java, emptySet(), "ingestionInfo")

  public override fun toString(): String = "GeneratedJsonAdapter(YtCdnJson)"

  public override fun fromJson(reader: JsonReader): YtCdnJson {
    // The seed values repeat YtCdnJson's defaults. They must stay in step with that class, or
    // absent keys would decode differently from a default-built instance.
    var ingestionType: String = ""
    var ingestionInfo: YtIngestionInfoJson = YtIngestionInfoJson()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ingestionType = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ingestionType", "ingestionType", reader)
        // The nested object is decoded by its own adapter; null is refused because the field is
        // non-null.
        1 -> ingestionInfo = ytIngestionInfoJsonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ingestionInfo", "ingestionInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return YtCdnJson(
        ingestionType = ingestionType,
        ingestionInfo = ingestionInfo,
    )
  }

  public override fun toJson(writer: JsonWriter, value: YtCdnJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ingestionType")
    stringAdapter.toJson(writer, value.ingestionType)
    writer.name("ingestionInfo")
    ytIngestionInfoJsonAdapter.toJson(writer, value.ingestionInfo)
    writer.endObject()
  }
}
