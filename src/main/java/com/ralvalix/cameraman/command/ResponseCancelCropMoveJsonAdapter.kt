/*
 * Reads and writes ResponseCancelCropMove as JSON, covering its five own fields plus the command,
 * error_code and error_description fields it inherits from Response. fromJson collects values in
 * locals and records in a bit mask which constructor fields were present. It then calls the Kotlin
 * defaults constructor, so absent fields get their declared defaults, and assigns the inherited
 * fields afterwards only when present. The constructor is found by reflection once and cached in
 * constructorRef; toJson writes all eight keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseCancelCropMoveJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseCancelCropMove>() {
  /**
   * The order here fixes the indices that selectName returns in fromJson, so adding or moving a
   * key means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_crop_x",
      "current_crop_y", "current_crop_width", "current_crop_height", "discarded_frames", "command",
      "error_code", "error_description")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "currentCropX")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "droppedFrames")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "command")

  /**
   * Filled on the first fromJson call; if two threads race, both look up the same constructor, so
   * either write leaves a usable value.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseCancelCropMove>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ResponseCancelCropMove)"

  public override fun fromJson(reader: JsonReader): ResponseCancelCropMove {
    var currentCropX: Double = 0.0
    var currentCropY: Double = 0.0
    var currentCropWidth: Double = 0.0
    var currentCropHeight: Double = 0.0
    var droppedFrames: Int = 0
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currentCropX = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentCropX", "current_crop_x", reader)
          // Each branch clears only its own bit, from bit 0 for index 0 up to bit 4 (0xffffffef)
          // for index 4. For example, reading only current_crop_x and discarded_frames leaves
          // mask0 as 0xffffffee, so y, width and height take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currentCropY = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentCropY", "current_crop_y", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          currentCropWidth = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentCropWidth", "current_crop_width", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          currentCropHeight = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentCropHeight", "current_crop_height", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          droppedFrames = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("droppedFrames", "discarded_frames", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // The inherited fields use nullable locals and no mask bit, because they are set on the
        // built object rather than passed to the constructor.
        5 -> command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command",
            "command", reader)
        6 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "error_code", reader)
        7 -> errorDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("errorDescription", "error_description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup asks for four doubles, two ints (the discarded-frame count and the mask) and the
    // marker class, matching the arguments given to newInstance below, where the marker slot
    // receives null.
    val localConstructor: Constructor<ResponseCancelCropMove> = this.constructorRef
        ?: ResponseCancelCropMove::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        currentCropX,
        currentCropY,
        currentCropWidth,
        currentCropHeight,
        droppedFrames,
        mask0,
        null
    ).apply {
      // The Elvis operator keeps the object's current value when the key was absent, so a missing
      // key never overwrites it with null.
      this.command = command ?: this.command
      this.errorCode = errorCode ?: this.errorCode
      this.errorDescription = errorDescription ?: this.errorDescription
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseCancelCropMove?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_crop_x")
    doubleAdapter.toJson(writer, value_.currentCropX)
    writer.name("current_crop_y")
    doubleAdapter.toJson(writer, value_.currentCropY)
    writer.name("current_crop_width")
    doubleAdapter.toJson(writer, value_.currentCropWidth)
    writer.name("current_crop_height")
    doubleAdapter.toJson(writer, value_.currentCropHeight)
    writer.name("discarded_frames")
    intAdapter.toJson(writer, value_.droppedFrames)
    writer.name("command")
    stringAdapter.toJson(writer, value_.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value_.errorDescription)
    writer.endObject()
  }
}
