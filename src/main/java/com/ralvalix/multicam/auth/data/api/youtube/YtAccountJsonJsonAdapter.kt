/*
 * Maps a YouTube account item between JSON and YtAccountJson, delegating the snippet and
 * statistics objects to adapters that Moshi supplies. fromJson reads the known keys and clears one
 * mask bit per key read. It then passes the values and the mask to the Kotlin default-argument
 * constructor, which is looked up once by reflection and cached. toJson writes all three keys in a
 * fixed order.
 */
package com.ralvalix.multicam.auth.data.api.youtube

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonUtil

class YtAccountJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtAccountJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "snippet", "statistics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "id")

  private val ytAccountSnippetJsonAdapter: JsonAdapter<YtAccountSnippetJson> =
      moshi.adapter<YtAccountSnippetJson>(YtAccountSnippetJson::class.java, kotlin.collections.emptySet(),
      "snippet")

  private val ytAccountStatisticsJsonAdapter: JsonAdapter<YtAccountStatisticsJson> =
      moshi.adapter<YtAccountStatisticsJson>(YtAccountStatisticsJson::class.java,
      kotlin.collections.emptySet(), "statistics")

  @Volatile
  private var constructorRef: Constructor<YtAccountJson>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("YtAccountJson").append(')') }

  override fun fromJson(reader: JsonReader): YtAccountJson {
    var id: String? = null
    var snippet: YtAccountSnippetJson? = null
    var statistics: YtAccountStatisticsJson? = null

    // Starts with all bits set, meaning every default is used; bit 0 is id, bit 1 is snippet and
    // bit 2 is statistics. Input with only "id" gives -1 and 0xfffffffe = -2, so snippet and
    // statistics take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()}
        0 -> {
          id = stringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("id", "id", reader)

          // $mask = $mask and (1.inv() shl 0)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null snippet throws here rather than falling back to the default, which
          // applies only when the key is absent.
          snippet = ytAccountSnippetJsonAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("snippet", "snippet", reader)

          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          statistics = ytAccountStatisticsJsonAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("statistics", "statistics", reader)

          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef
        ?: YtAccountJson::class.java.getDeclaredConstructor(String::class.java,
        YtAccountSnippetJson::class.java, YtAccountStatisticsJson::class.java, Int::class.javaPrimitiveType,
        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Locals still null for unread keys are passed but ignored, since their mask bits remain set;
    // the final null fills the constructor-marker slot.
    return localConstructorRef.newInstance(
      id,
      snippet,
      statistics,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: YtAccountJson?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("snippet")
    ytAccountSnippetJsonAdapter.toJson(writer, value.snippet)

    writer.name("statistics")
    ytAccountStatisticsJsonAdapter.toJson(writer, value.statistics)

    writer.endObject()
  }
}
