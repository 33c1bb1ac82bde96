/*
 * Converts the inner error object between JSON and YtErrorJson.Error. fromJson reads code, message
 * and errors through int, string and list-of-InnerError adapters and tracks in a bit mask which of
 * them appeared. It builds the result through the class's default-argument constructor, which is
 * found by reflection once and cached. Keys left out therefore take the declared defaults of 0, an
 * empty string and an empty list, while an explicit null throws. toJson always writes all three
 * keys.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YtErrorJson_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<YtErrorJson.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "errors")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val listOfInnerErrorAdapter: JsonAdapter<List<YtErrorJson.InnerError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, YtErrorJson.InnerError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<YtErrorJson.Error>? = null

  override fun fromJson(reader: JsonReader): YtErrorJson.Error {
    // code starts at 0 because an absent code is still passed to a primitive Int parameter, where
    // null could not be unboxed.
    var code: Int? = 0
    var message: String? = null
    var errors: List<YtErrorJson.InnerError>? = null
    // Bit 0 stands for code, bit 1 for message and bit 2 for errors, and a set bit tells the
    // constructor to use that default. Example: {"code":400} clears only bit 0, giving mask -2, so
    // message becomes "" and errors an empty list.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          errors = listOfInnerErrorAdapter.fromJson(reader)
          if (errors == null) {
            throw Util.unexpectedNull("errors", "errors", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // List is matched by its erased class, because reflection sees no element type.
    val localConstructor: Constructor<YtErrorJson.Error> = this.constructorRef ?:
        YtErrorJson.Error::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!,
        String::class.java, List::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
        code,
        message,
        errors,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: YtErrorJson.Error?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errors")
    listOfInnerErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("YtErrorJson.Error").append(')') }
}
