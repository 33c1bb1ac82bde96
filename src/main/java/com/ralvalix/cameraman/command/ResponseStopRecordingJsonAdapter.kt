/*
 * Reads and writes ResponseStopRecording as a JSON object with the keys file_info, command,
 * error_code and error_description. Decoding accepts the keys in any order, skips unknown ones and
 * throws on an explicit null. The file_info value goes through a reflectively found constructor
 * that can fall back to the class default, while the other three values are assigned to the built
 * instance afterwards. Encoding always writes all four keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import unnamed.Util

class ResponseStopRecordingJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseStopRecording>() {

  /**
   * The order of keys here sets the indices that selectName returns below: 0 is file_info, 1
   * command, 2 error_code and 3 error_description. Reordering these keys without changing the when
   * branches would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_info", "command",
      "error_code", "error_description")

  private val listOfFileInfoAdapter: JsonAdapter<List<ResponseStopRecording.FileInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseStopRecording.FileInfo::class.java), emptySet(), "fileInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "command")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  /**
   * Filled lazily on the first decode. Two threads may both look it up, but each stores the same
   * constructor, so the race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseStopRecording>? = null

  override fun fromJson(reader: JsonReader): ResponseStopRecording {
    var fileInfo: List<ResponseStopRecording.FileInfo>? = null
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // All bits start set, meaning take the default. Only bit 0, for fileInfo, is ever cleared:
    // reading file_info gives -1 and 0xfffffffe = -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fileInfo = listOfFileInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileInfo", "file_info",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> command = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("command", "command", reader)
        2 -> {
          errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
        }
        3 -> errorDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorDescription", "error_description", reader)
      }
    }
    reader.endObject()
    // The synthetic constructor fills in defaults for the fields not set in mask0.
    val localConstructor: Constructor<ResponseStopRecording> = constructorRef ?: run {
      val constructor = ResponseStopRecording::class.java.getDeclaredConstructor(
      		java.util.List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      constructor
    }
    // If file_info was absent, fileInfo is still null, but bit 0 stays set, so the constructor
    // ignores it and uses the default. The trailing null fills the marker slot.
    val result = localConstructor.newInstance(fileInfo,
        mask0,
        null)
    // These three are set after construction, so an absent key keeps whatever value the new
    // instance already holds.
    result.command = command ?: result.command
    result.errorCode = errorCode ?: result.errorCode
    result.errorDescription = errorDescription ?: result.errorDescription
    return result
  }

  override fun toJson(writer: JsonWriter, value: ResponseStopRecording?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_info")
    listOfFileInfoAdapter.toJson(writer, value.fileInfo)
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(",
      "ResponseStopRecording", ")") }
}
