/*
 * Reads and writes the Vimeo token JSON object with Moshi, mapping access_token and scope to
 * VimeoAccessTokenJson. fromJson scans the keys and records in a bit mask which defaulted
 * parameters were supplied. It then calls the Kotlin default-argument constructor, which it finds
 * by reflection and caches in constructorRef. toJson always writes both keys.
 */
package com.ralvalix.multicam.auth.data.api.vimeo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonUtil

class VimeoAccessTokenJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VimeoAccessTokenJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "scope")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  @Volatile
  private var constructorRef: Constructor<VimeoAccessTokenJson>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VimeoAccessTokenJson").append(')') }

  override fun fromJson(reader: JsonReader): VimeoAccessTokenJson {
    var accessToken: String? = null
    var scope: String? = null

    // Bit 0 still set means access_token was never read, so the constructor uses accessToken's own
    // default. Reading the key gives -1 and 0xfffffffe = -2, which clears that bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()}
        0 -> {
          accessToken = stringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("accessToken", "access_token", reader)

          // $mask = $mask and (1.inv() shl 0)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> scope = stringAdapter.fromJson(reader) ?:
            throw JsonUtil.unexpectedNull("scope", "scope", reader)
        else -> {}
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef
        ?: VimeoAccessTokenJson::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // scope has no mask bit, so a missing scope key throws; the trailing null fills the
    // constructor-marker slot.
    return localConstructorRef.newInstance(
      accessToken,
      scope ?: throw JsonUtil.missingProperty("scope", "scope", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: VimeoAccessTokenJson?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)

    writer.name("scope")
    stringAdapter.toJson(writer, value.scope)

    writer.endObject()
  }
}
