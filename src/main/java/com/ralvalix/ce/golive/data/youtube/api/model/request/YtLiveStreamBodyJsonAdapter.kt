/*
 * Converts YtLiveStreamBody to and from JSON by delegating snippet and cdn to the adapters Moshi
 * supplies for YtSnippetBody and YtCdnBody. fromJson records in a two-bit mask which of the two
 * appeared and builds the result through the cached default-argument constructor. toJson writes
 * snippet, then cdn. An unknown name at the top level is skipped together with its whole value,
 * including any nested objects.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class YtLiveStreamBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtLiveStreamBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("snippet", "cdn")

  private val nullableYtSnippetBodyAdapter: JsonAdapter<YtSnippetBody?> =
      moshi.adapter(YtSnippetBody::class.java, emptySet(), "snippet")

  private val nullableYtCdnBodyAdapter: JsonAdapter<YtCdnBody?> = moshi.adapter(YtCdnBody::class.java,
      emptySet(), "cdn")

  @Volatile
  private var constructorRef: Constructor<YtLiveStreamBody>? = null

  override fun fromJson(reader: JsonReader): YtLiveStreamBody? {
    var snippet: YtSnippetBody? = null
    var cdn: YtCdnBody? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          snippet = nullableYtSnippetBodyAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // With {"cdn":{}} the mask ends as -3. snippet keeps its null default, while cdn holds a
          // YtCdnBody whose three strings take their own defaults.
          cdn = nullableYtCdnBodyAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Resolved once per adapter instance; the Int and DefaultConstructorMarker parameters receive
    // the mask and a null marker.
    val localConstructor: Constructor<YtLiveStreamBody> = this.constructorRef ?:
        YtLiveStreamBody::class.java.getDeclaredConstructor(YtSnippetBody::class.java,
            YtCdnBody::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        snippet,
        cdn,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: YtLiveStreamBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("snippet")
    nullableYtSnippetBodyAdapter.toJson(writer, value.snippet)
    writer.name("cdn")
    nullableYtCdnBodyAdapter.toJson(writer, value.cdn)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("YtLiveStreamBody").append(')')
  }
}
