/*
 * Reads and writes the broadcast status JSON object, which has three known keys, and maps it to
 * YtBroadcastStatusJson. fromJson collects each value by key and records in a bit mask whether the
 * optional flag arrived. It then builds the instance through a constructor found by reflection and
 * cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class YtBroadcastStatusJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<YtBroadcastStatusJson>() {
  /**
   * The index order here is what selectName returns, and it must match the when branches in
   * fromJson: 0 is lifeCycleStatus, 1 is privacyStatus and 2 is selfDeclaredMadeForKids.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lifeCycleStatus", "privacyStatus", "selfDeclaredMadeForKids")

  /**
   * One adapter serves both string keys; the name argument only labels the property in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lifeCycleStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selfDeclaredMadeForKids")

  @Volatile
  private var constructorRef: Constructor<YtBroadcastStatusJson>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(YtBroadcastStatusJson)"

  public override fun fromJson(reader: JsonReader): YtBroadcastStatusJson {
    var lifeCycleStatus: String? = null
    var privacyStatus: String? = null
    // The local false is only a placeholder. When the key is missing, the mask bit stays set and
    // the constructor uses the class's own default instead.
    var selfDeclaredMadeForKids: Boolean = false
    // -1 sets every bit, so every parameter starts as "use default". For example, after
    // selfDeclaredMadeForKids is read the mask becomes -1 and 0xfffffffb, which is -5, so only bit
    // 2 is clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required string fails at once with unexpectedNull, rather than at the
        // missing-key check after the loop.
        0 -> lifeCycleStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lifeCycleStatus", "lifeCycleStatus", reader)
        1 -> privacyStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("privacyStatus", "privacyStatus", reader)
        2 -> {
          selfDeclaredMadeForKids = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selfDeclaredMadeForKids", "selfDeclaredMadeForKids", reader)
          // Clear bit 2 so the constructor keeps the read value instead of its default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the Kotlin default-arguments constructor, which takes the three values plus a mask
    // int and a marker, so an absent optional field gets its declared default.
    val localConstructor: Constructor<YtBroadcastStatusJson> = this.constructorRef ?:
        YtBroadcastStatusJson::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A string key that never appeared throws missingProperty here; the trailing null fills the
    // marker slot.
    return localConstructor.newInstance(
        lifeCycleStatus ?: throw Util.missingProperty("lifeCycleStatus",
            "lifeCycleStatus", reader),
        privacyStatus ?: throw Util.missingProperty("privacyStatus",
            "privacyStatus", reader),
        selfDeclaredMadeForKids,
        mask0,
        null
    )
  }

  /**
   * Writes every field even when it equals its default, so a round trip emits all three keys.
   */
  public override fun toJson(writer: JsonWriter, value: YtBroadcastStatusJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lifeCycleStatus")
    stringAdapter.toJson(writer, value.lifeCycleStatus)
    writer.name("privacyStatus")
    stringAdapter.toJson(writer, value.privacyStatus)
    writer.name("selfDeclaredMadeForKids")
    booleanAdapter.toJson(writer, value.selfDeclaredMadeForKids)
    writer.endObject()
  }
}
