/*
 * Converts PeriscopeUserJson to and from JSON. fromJson collects the three fields into local
 * variables and records in a bit mask which ones were present. It then calls the model's defaults
 * constructor, which it looks up by reflection once and caches, so that absent fields get the
 * Kotlin default values. toJson always writes all three keys.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import unnamed.AdapterUtil
import com.squareup.moshi.Types

public class PeriscopeUserJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PeriscopeUserJson?>() {
  /**
   * The order of these names gives the indices that selectName returns: 0 is id, 1 is display_name
   * and 2 is profile_image_urls.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name",
      "profile_image_urls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
  )

  private val listOfPictureAdapter: JsonAdapter<List<PeriscopeUserJson.Picture>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PeriscopeUserJson.Picture::class.java), emptySet(), "profileImageUrls")

  @Volatile
  private var constructorRef: Constructor<PeriscopeUserJson>? = null

  public override fun fromJson(reader: JsonReader): PeriscopeUserJson? {
    var id: String? = null
    var displayName: String? = null
    var profileImageUrls: List<PeriscopeUserJson.Picture>? = null
    // Every bit set means every defaulted parameter takes its default. Bit 1 belongs to
    // displayName and bit 2 to profileImageUrls. Bit 0 (id) is never cleared, because id has no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("id", "id", reader)
        1 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("displayName",
              "display_name", reader)
          // Clears bit 1 so that the parsed value is used. If profile_image_urls is also present,
          // the mask ends as 0xfffffff9 (-7).
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          profileImageUrls = listOfPictureAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
              "profileImageUrls", "profile_image_urls", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    // For an object that has only id, the mask stays -1, so the constructor below receives nulls
    // but substitutes "" and emptyList().
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        PeriscopeUserJson::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
        AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The id check runs before newInstance, so a missing id throws missingProperty instead of
    // reaching the constructor as null.
    return localConstructor.newInstance(
        id ?: throw AdapterUtil.missingProperty("id", "id", reader),
        displayName,
        profileImageUrls,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PeriscopeUserJson?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("profile_image_urls")
    listOfPictureAdapter.toJson(writer, value_.profileImageUrls)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PeriscopeUserJson)"
}
