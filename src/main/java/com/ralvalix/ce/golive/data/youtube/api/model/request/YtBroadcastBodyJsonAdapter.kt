/*
 * Converts YtBroadcastBody to and from JSON with Moshi. It passes status and snippet to the
 * adapters Moshi supplies for those types. Reading records in a bit mask which of the three
 * properties appeared. It then builds the result through the data class's default-argument
 * constructor, which is found by reflection once and cached in constructorRef. Writing emits id,
 * status and snippet in that fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class YtBroadcastBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtBroadcastBody>() {
  /**
   * selectName gives 0 to 2 for these names, in this order, and -1 for any other name; the
   * branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "snippet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
     String::class.java,
      emptySet(), "id"
  )

  private val nullableYtBroadcastStatusBodyAdapter: JsonAdapter<YtBroadcastStatusBody?> =
      moshi.adapter(YtBroadcastStatusBody::class.java, emptySet(), "status")

  private val nullableYtSnippetBodyAdapter: JsonAdapter<YtSnippetBody?> =
     moshi.adapter(YtSnippetBody::class.java, emptySet(), "snippet")

  @Volatile
  private var constructorRef: Constructor<YtBroadcastBody>? = null

  override fun fromJson(reader: JsonReader): YtBroadcastBody? {
    var id: String? = null
    var status: YtBroadcastStatusBody? = null
    var snippet: YtSnippetBody? = null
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
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          status = nullableYtBroadcastStatusBodyAdapter.fromJson(reader)
          // For input holding only status, mask becomes -1 and 0xfffffffd, which is -3. That
          // leaves bits 0 and 2 set, so id and snippet take their null defaults.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          snippet = nullableYtSnippetBodyAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<YtBroadcastBody> = this.constructorRef ?:
        YtBroadcastBody::class.java.getDeclaredConstructor(String::class.java,
            YtBroadcastStatusBody::class.java, YtSnippetBody::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // The final null fills the constructor's marker parameter. A repeated key overwrites the
    // earlier value, and a JSON null still clears its bit, so it is not replaced by a default.
    return localConstructor.newInstance(
        id,
        status,
        snippet,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: YtBroadcastBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("status")
    nullableYtBroadcastStatusBodyAdapter.toJson(writer, value.status)
    writer.name("snippet")
    nullableYtSnippetBodyAdapter.toJson(writer, value.snippet)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("YtBroadcastBody").append(')')
  }
}
