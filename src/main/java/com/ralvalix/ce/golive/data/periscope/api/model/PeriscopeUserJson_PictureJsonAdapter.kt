/*
 * Converts PeriscopeUserJson.Picture to and from a JSON object with an optional "url" string.
 * fromJson marks in a mask whether url was read and then passes it to the defaults constructor,
 * which is found by reflection and cached. An empty object therefore yields a Picture with url "".
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import com.ralvalix.ce.golive.data.periscope.api.model.PeriscopeUserJson.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import unnamed.AdapterUtil

public class PeriscopeUserJson_PictureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Picture?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "url"
  )

  @Volatile
  private var constructorRef: Constructor<Picture>? = null

  public override fun fromJson(reader: JsonReader): Picture? {
    var url: String? = null
    // Bit 0 stands for url. While it stays set, the constructor uses the default and ignores the
    // null passed for url.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("url", "url", reader)
          // -1 and 0xfffffffe gives -2, which tells the constructor to keep the parsed url.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: Picture::class.java.getDeclaredConstructor(
        String::class.java, Int::class.javaPrimitiveType, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the defaults constructor signature
    // requires.
    return localConstructor.newInstance(
        url,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Picture?) {
    // A null Picture cannot be written directly; the message names nullSafe as the way to write
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(PeriscopeUserJson.Picture)"
}
