/*
 * Reads and writes ResponseSetCrop as JSON. fromJson walks the object's keys through the options
 * table and keeps each recognised value in a local. It records in a bit mask which constructor
 * parameters appeared, then calls the class's defaults-aware constructor, which is found
 * reflectively once and cached. Finally it copies the three inherited Response fields onto the
 * result. toJson writes the keys in a fixed order.
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseSetCropJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseSetCrop>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches in
   * fromJson: 0 to 5 are constructor parameters and 6 to 8 are inherited Response fields; any
   * other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid",
      "current_crop_x", "current_crop_y", "current_crop_width", "current_crop_height",
      "discarded_frames", "command", "error_code", "error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ssid")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "currentCropX")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "droppedFrames")

  @Volatile
  private var constructorRef: Constructor<ResponseSetCrop>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ResponseSetCrop").append(')') }

  override fun fromJson(reader: JsonReader): ResponseSetCrop? {
    reader.beginObject()
    // Each constructor parameter read from the JSON clears its bit; set bits take the default value
    var mask = -1
    var ssid: String? = null
    // These starting values are never used for an absent key: its mask bit stays set, so the
    // constructor substitutes the declared default instead.
    var currentCropX: Double? = 0.0
    var currentCropY: Double? = 0.0
    var currentCropWidth: Double? = 0.0
    var currentCropHeight: Double? = 0.0
    var droppedFrames: Int? = 0
    var command: String? = null
    var errorCode: Int? = null
    var errorDescription: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key and its value are consumed whole, so extra fields in the reply are
          // ignored instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ssid = stringAdapter.fromJson(reader)
          if (ssid == null) {
            throw Util.unexpectedNull("ssid", "ssid", reader)
          }
          // Clears bit 0 only. For example, JSON holding just ssid and current_crop_x ends with
          // mask 0xfffffffc, so the other four parameters take their defaults of 0.0 and 0.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          currentCropX = doubleAdapter.fromJson(reader)
          if (currentCropX == null) {
            throw Util.unexpectedNull("currentCropX", "current_crop_x", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          currentCropY = doubleAdapter.fromJson(reader)
          if (currentCropY == null) {
            throw Util.unexpectedNull("currentCropY", "current_crop_y", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          currentCropWidth = doubleAdapter.fromJson(reader)
          if (currentCropWidth == null) {
            throw Util.unexpectedNull("currentCropWidth", "current_crop_width", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          currentCropHeight = doubleAdapter.fromJson(reader)
          if (currentCropHeight == null) {
            throw Util.unexpectedNull("currentCropHeight",
                "current_crop_height", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          droppedFrames = intAdapter.fromJson(reader)
          if (droppedFrames == null) {
            throw Util.unexpectedNull("droppedFrames", "discarded_frames",
                reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        // The last three keys clear no mask bit because they are not constructor parameters; they
        // are assigned after construction.
        6 -> {
          command = stringAdapter.fromJson(reader)
          if (command == null) {
            throw Util.unexpectedNull("command", "command", reader)
          }
        }
        7 -> { errorCode = intAdapter.fromJson(reader)
          if (errorCode == null) {
            throw Util.unexpectedNull("errorCode", "error_code", reader)
          } }
        8 -> { errorDescription = stringAdapter.fromJson(reader)
          if (errorDescription == null) {
            throw Util.unexpectedNull("errorDescription", "error_description", reader)
          } }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the six parameters, then an Int mask and the marker type;
    // these types must match the data class exactly, or getDeclaredConstructor throws.
    val localConstructor: Constructor<ResponseSetCrop> = this.constructorRef
        ?: ResponseSetCrop::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(ssid, currentCropX, currentCropY, currentCropWidth,
        currentCropHeight, droppedFrames, mask, null).apply {
      // An absent key leaves the local null, so the value the new instance already holds is kept.
      this.command = command ?: this.command
      this.errorCode = errorCode ?: this.errorCode
      this.errorDescription = errorDescription ?: this.errorDescription
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseSetCrop?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all nine keys in the same order as the options table.
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value.ssid)
    writer.name("current_crop_x")
    doubleAdapter.toJson(writer, value.currentCropX)
    writer.name("current_crop_y")
    doubleAdapter.toJson(writer, value.currentCropY)
    writer.name("current_crop_width")
    doubleAdapter.toJson(writer, value.currentCropWidth)
    writer.name("current_crop_height")
    doubleAdapter.toJson(writer, 
        value.currentCropHeight)
    writer.name("discarded_frames")
    intAdapter.toJson(writer, value.droppedFrames)
    writer.name("command")
    stringAdapter.toJson(writer, value.command)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_description")
    stringAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }
}
