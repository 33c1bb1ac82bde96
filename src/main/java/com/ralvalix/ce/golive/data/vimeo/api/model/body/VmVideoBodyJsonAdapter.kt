/*
 * Reads and writes VmVideoBody as a JSON object with live, name and privacy keys, and hands each
 * value to an adapter taken from the Moshi instance. fromJson collects values in locals, marks the
 * keys it finds in a mask and calls the default-argument constructor through a cached reflective
 * handle, so absent keys get the class defaults; toJson writes all three keys in a fixed order.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VmVideoBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VmVideoBody>() {
  /**
   * Option indexes 0, 1 and 2 must match the when branches in fromJson and the bit that each
   * branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("live", "name", "privacy")

  private val nullableVmLiveBodyAdapter: JsonAdapter<VmLiveBody?> =
      moshi.adapter<VmLiveBody?>(VmLiveBody::class.java, emptySet(), "live")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "name")

  private val nullableVmPrivacyBodyAdapter: JsonAdapter<VmPrivacyBody?> =
      moshi.adapter<VmPrivacyBody?>(VmPrivacyBody::class.java, emptySet(), "privacy")

  @Volatile
  private var constructorRef: Constructor<VmVideoBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VmVideoBody)"

  override fun fromJson(reader: JsonReader): VmVideoBody {
    var live: VmLiveBody? = null
    var name: String? = null
    var privacy: VmPrivacyBody? = null
    // Bit 0 is live, bit 1 is name and bit 2 is privacy; a bit still set at construction selects
    // that parameter's default. With only "name" present, -1 and 0xfffffffd gives -3, which leaves
    // bits 0 and 2 set, so live and privacy fall back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // live
          live = nullableVmLiveBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // privacy
          privacy = nullableVmPrivacyBodyAdapter.fromJson(reader)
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
    // The parameter types must follow the property declaration order and then add the int mask and
    // the marker type, or the lookup fails.
    val localConstructor: Constructor<VmVideoBody> = this.constructorRef ?:
        VmVideoBody::class.java.getDeclaredConstructor(VmLiveBody::class.java, String::class.java,
        VmPrivacyBody::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
         this.constructorRef = it }
    return localConstructor.newInstance(
      live,
      name,
      privacy,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: VmVideoBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("live")
    nullableVmLiveBodyAdapter.toJson(writer, value.live)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("privacy")
    nullableVmPrivacyBodyAdapter.toJson(writer, value.privacy)
    writer.endObject()
  }
}
