/*
 * Converts PeriscopeRefreshAccessTokenBody to and from a JSON object keyed refresh_token,
 * client_id, client_secret and grant_type, using one Moshi String adapter for every value. Reading
 * stores each key it finds in a local and records which keys were seen in a bit mask. It then
 * builds the object through the Kotlin default-argument constructor, so absent keys take the
 * class's defaults. That constructor is found by reflection on first use and cached, and writing
 * emits all four keys in a fixed order.
 */
package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeriscopeRefreshAccessTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PeriscopeRefreshAccessTokenBody>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, so this
   * order must match the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "client_id",
      "client_secret", "grant_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  @Volatile
  private var constructorRef: Constructor<PeriscopeRefreshAccessTokenBody>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PeriscopeRefreshAccessTokenBody").append(')')
    }

  override fun fromJson(reader: JsonReader): PeriscopeRefreshAccessTokenBody {
    // Each cleared bit marks a property that was read; set bits take the constructor's defaults.
    var mask0 = -1
    var refreshToken: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    var grantType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here throws, unlike an absent key, which leaves its bit set so the
            // default applies.
            refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
            // Clears bit 0; e.g. reading only refresh_token and grant_type leaves mask0 as
            // 0xfffffff6, so only clientId and clientSecret take defaults.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "client_id", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret", "client_secret", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType", "grant_type", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PeriscopeRefreshAccessTokenBody> = this.constructorRef
        ?: PeriscopeRefreshAccessTokenBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask fills the Int parameter and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        refreshToken,
        clientId,
        clientSecret,
        grantType,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PeriscopeRefreshAccessTokenBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("client_id")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.clientSecret)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value.grantType)
    writer.endObject()
  }
}
