/*
 * Converts CommandEnterNetworkConfig to and from JSON objects, using Moshi's Int, String and Long
 * adapters for each field value. fromJson collects the fields in any order and skips unknown
 * names. It tracks which of the three defaulted fields actually appeared in a bit mask. It then
 * builds the object through the data class's synthetic default-argument constructor, which is
 * found by reflection once and cached. toJson always writes all eight keys in a fixed order,
 * including "command".
 */
package com.ralvalix.cameraman.command

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonAdapterUtil

class CommandEnterNetworkConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandEnterNetworkConfig>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_type",
      "client_id", "app_name", "app_version", "features", "password", "country_code",
      "command")

  /**
   * The last argument is the property name that Moshi reports in its error messages. The String
   * adapter is shared by all string fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "clientType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "featuresFlag")

  @Volatile
  private var constructorRef: Constructor<CommandEnterNetworkConfig>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommandEnterNetworkConfig").append(')') }

  override fun fromJson(reader: JsonReader): CommandEnterNetworkConfig {
    // The four required fields start as null so that absence can be detected after the loop. The
    // optional ones start at the same values as the constructor defaults.
    var clientType: Int? = null
    var clientId: String? = null
    var appName: String? = null
    var appVersion: String? = null
    var features: Long = 0L
    var password: String = ""
    var countyCode: String = ""

    // This is not a constructor parameter; it is applied after construction, only if the JSON
    // contains it.
    var commandType: String? = null

    // A bit left set makes the synthetic constructor use that parameter's default value
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit JSON null fails at once with unexpectedNull. A key that is missing entirely
        // is caught later by missingProperty.
        0 -> clientType = intAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("clientType",
            "client_type", reader)

        1 -> clientId = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("clientId", "client_id",
                    reader)

        2 -> appName = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("appName", "app_name",
            reader)

        3 -> appVersion = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("appVersion", "app_version",
            reader)

        4 -> {
          features = longAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("featuresFlag", "features", reader)
          // Clears bit 4, the index of the features parameter, so the constructor uses the parsed
          // value. If all three optional keys appear, bits 4, 5 and 6 are cleared, and -1 becomes
          // 0xFFFFFF8F.
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          password = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("password", "password", reader)
          // Clears bit 5, which belongs to the password parameter.
          mask = mask and 0xffffffdf.toInt()
        }

        6 -> {
          countyCode = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("countyCode", "country_code",
                    reader)

          // Clears bit 6, which belongs to the country_code parameter.
          mask = mask and 0xffffffbf.toInt()
        }

        7 -> commandType = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull("commandType", "command",
                    reader)
      }
    }
    reader.endObject()

    // The signature is the seven properties, then the Int mask, then the marker type. Primitive
    // Int and Long must match the compiled parameter types, or getDeclaredConstructor throws.
    val localConstructor: Constructor<CommandEnterNetworkConfig> = this.constructorRef
        ?: CommandEnterNetworkConfig::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the parameter order. For every optional field whose bit is still set, the
    // constructor ignores the placeholder passed here and applies the Kotlin default. The trailing
    // null fills the marker slot.
    return localConstructor.newInstance(
        clientType ?: throw JsonAdapterUtil.missingProperty("clientType", "client_type", reader),
        clientId ?: throw JsonAdapterUtil.missingProperty("clientId", "client_id", reader),
        appName ?: throw JsonAdapterUtil.missingProperty("appName", "app_name", reader),
        appVersion ?: throw JsonAdapterUtil.missingProperty("appVersion", "app_version", reader),
        features,
        password,
        countyCode,
        mask,
        null).apply {
      // Keeps the commandType set by Command's constructor when the JSON had no "command" key.
      this.commandType = commandType ?: this.commandType
    }
  }

  /**
   * Null is rejected here rather than written. Callers that need nullable values must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CommandEnterNetworkConfig?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_type")
    intAdapter.toJson(writer, value.clientType)
    writer.name("client_id")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("app_name")
    stringAdapter.toJson(writer, value.appName)
    writer.name("app_version")
    stringAdapter.toJson(writer, value.appVersion)
    writer.name("features")
    longAdapter.toJson(writer, value.featuresFlag)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("country_code")
    stringAdapter.toJson(writer, value.countyCode)
    writer.name("command")
    stringAdapter.toJson(writer, value.commandType)
    writer.endObject()
  }
}
