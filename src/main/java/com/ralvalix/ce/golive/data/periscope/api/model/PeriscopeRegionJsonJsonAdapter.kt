/*
 * Converts PeriscopeRegionJson to and from a JSON object whose only key is a required "region"
 * string. fromJson reads the object's names in a loop and hands each value to a String adapter
 * from Moshi. It builds the model only after endObject. toJson writes the same single key.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import unnamed.AdapterUtil

public class PeriscopeRegionJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PeriscopeRegionJson?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "region"
  )

  public override fun fromJson(reader: JsonReader): PeriscopeRegionJson? {
    var region: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for names not in options, so unknown keys and their values are
          // skipped rather than failing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here as unexpectedNull, while an absent key fails below as
        // missingProperty.
        0 -> region = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("region", "region", reader)
      }
    }
    reader.endObject()
    return PeriscopeRegionJson(
        region = region ?: throw AdapterUtil.missingProperty("region", "region", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PeriscopeRegionJson?) {
    // Throws on a null model, as the message says; writing nullable values needs the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PeriscopeRegionJson)"
}
