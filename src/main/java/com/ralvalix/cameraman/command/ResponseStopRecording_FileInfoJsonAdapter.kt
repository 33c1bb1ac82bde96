/*
 * Reads and writes ResponseStopRecording.FileInfo as a JSON object with a string id and a long
 * size. Both keys are required. An explicit null throws inside the loop, while a key that never
 * appeared throws only after endObject, when the constructor arguments are checked. Unknown keys
 * are skipped, and there are no defaults, so no mask or reflection is needed.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

class ResponseStopRecording_FileInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseStopRecording.FileInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  override fun fromJson(reader: JsonReader): ResponseStopRecording.FileInfo {
    var id: String? = null
    var size: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
      }
    }
    reader.endObject()
    // The missing-key checks run after endObject, so the whole object is consumed before a missing
    // key is reported.
    return ResponseStopRecording.FileInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseStopRecording.FileInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("size")
    longAdapter.toJson(writer, value.size)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(",
      "ResponseStopRecording", ".", "FileInfo", ")") }
}
