/*
 * Reads and writes the JSON object for YtAccountSnippetJson, which holds only "title". fromJson
 * matches each name against the options table and decodes "title" with the String adapter taken
 * from Moshi. Every other name is skipped along with its value. The object is then built through a
 * constructor that takes the title, a bit mask and a marker; that constructor is looked up once by
 * reflection and cached in constructorRef. toJson writes the title back under the same name.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.MoshiUtil

class YtAccountSnippetJsonJsonAdapter(moshi: Moshi) : JsonAdapter<YtAccountSnippetJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<YtAccountSnippetJson>? = null

  override fun toString(): String = "GeneratedJsonAdapter(YtAccountSnippetJson)"

  override fun fromJson(reader: JsonReader): YtAccountSnippetJson {
    var title: String? = null
    // Every bit starts set (-1). Reading title turns the mask into -2, so the constructor keeps
    // the value that was read. If "title" never appears, the mask stays -1 and a null title is
    // passed with it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for title throws instead of being stored.
          title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
          // Clear the bit of a property that was read, so its default value is not used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on first use and reused afterwards. If two threads race, the
    // lookup only runs twice.
    val localConstructor: Constructor<YtAccountSnippetJson> = this.constructorRef
        ?: YtAccountSnippetJson::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(title, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: YtAccountSnippetJson?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
