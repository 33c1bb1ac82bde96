/*
 * Converts PeriscopeCreatedBroadcastJson to and from JSON, handing the nested broadcast and
 * encoder objects to their own adapters from the same Moshi instance. Because encoder has a
 * default value, fromJson records in a bit mask which parameters were actually read. It then
 * builds the object through the Kotlin default-argument constructor, which is found by reflection
 * once and then cached. broadcast stays required and is checked for null before that constructor
 * is called.
 */
package com.ralvalix.ce.golive.data.periscope.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

public class PeriscopeCreatedBroadcastJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<PeriscopeCreatedBroadcastJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("broadcast", "encoder")

  private val periscopeBroadcastJsonAdapter: JsonAdapter<PeriscopeBroadcastJson> =
      moshi.adapter(PeriscopeBroadcastJson::class.java, emptySet(), "broadcast")

  private val encoderAdapter: JsonAdapter<PeriscopeCreatedBroadcastJson.Encoder> =
      moshi.adapter(PeriscopeCreatedBroadcastJson.Encoder::class.java, emptySet(), "encoder")

  /**
   * Filled lazily on the first fromJson call. It is volatile so other threads see the stored
   * Constructor, though two threads may both look it up and each store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<PeriscopeCreatedBroadcastJson>? = null

  public override fun fromJson(reader: JsonReader): PeriscopeCreatedBroadcastJson {
    var broadcast: PeriscopeBroadcastJson? = null
    var encoder: PeriscopeCreatedBroadcastJson.Encoder? = null
    // Each set bit tells the default-argument constructor to use the default for that parameter,
    // so starting at -1 marks every parameter as absent.
    var `mask1`: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> broadcast = periscopeBroadcastJsonAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("broadcast", "broadcast", reader)
        1 -> {
          encoder = encoderAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("encoder", "encoder", reader)
          // Clearing bit 1 keeps the parsed encoder. If the key never appears, the bit stays set
          // and Encoder() is used, so passing a null encoder to the constructor is fine.
          `mask1` = `mask1` and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef ?:
        PeriscopeCreatedBroadcastJson::class.java.getDeclaredConstructor(
        PeriscopeBroadcastJson::class.java, PeriscopeCreatedBroadcastJson.Encoder::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    return localConstructorRef.newInstance(
        broadcast ?: throw Util.missingProperty("broadcast", "broadcast", reader),
        encoder,
        `mask1`,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PeriscopeCreatedBroadcastJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("broadcast")
    periscopeBroadcastJsonAdapter.toJson(writer, value.broadcast)
    writer.name("encoder")
    encoderAdapter.toJson(writer, value.encoder)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PeriscopeCreatedBroadcastJson").append(')') }
}
