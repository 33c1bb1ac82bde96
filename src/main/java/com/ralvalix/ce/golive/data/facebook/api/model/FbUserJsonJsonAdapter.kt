/*
 * Reads and writes the JSON object for FbUserJson with the fields id, name and picture. It uses
 * one String adapter and a nested FbPictureJson adapter, both taken from the same Moshi instance.
 * fromJson collects each field into a nullable local while scanning the object, then builds the
 * data class only after the object is closed, so every field must appear with a non-null value.
 * toJson writes the three fields in a fixed order and throws on a null value instead of writing
 * JSON null.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

public class FbUserJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbUserJson>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the when
   * branches in fromJson: 0 is id, 1 is name and 2 is picture.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "picture")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val fbPictureJsonAdapter: JsonAdapter<FbPictureJson> =
      moshi.adapter(FbPictureJson::class.java, emptySet(), "picture")

  public override fun fromJson(reader: JsonReader): FbUserJson {
    var id: String? = null
    var name: String? = null
    var picture: FbPictureJson? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> picture = fbPictureJsonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("picture", "picture", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FbUserJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        picture = picture ?: throw Util.missingProperty("picture", "picture", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FbUserJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("picture")
    fbPictureJsonAdapter.toJson(writer, value.picture)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FbUserJson").append(')') }
}
