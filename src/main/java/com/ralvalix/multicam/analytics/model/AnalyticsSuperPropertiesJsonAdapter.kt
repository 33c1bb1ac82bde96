/*
 * Moshi adapter for AnalyticsSuperProperties, which reads and writes a flat JSON object with three
 * string keys. One string adapter handles every field. Reading takes the keys in any order and
 * skips unknown ones. It then calls the data class constructor directly, since no field has a
 * default value. Writing emits all three keys in a fixed order.
 */
package com.ralvalix.multicam.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util

public class AnalyticsSuperPropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<AnalyticsSuperProperties>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 that the when branches below match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("app_variant", "device_uuid", "device_type")

    /**
     * This one adapter serves all three properties, because each of them is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appVariant")

    public override fun fromJson(reader: JsonReader): AnalyticsSuperProperties {
        var appVariant: String? = null
        var deviceUuid: String? = null
        var deviceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A null value for any key throws unexpectedNull at once. A repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> appVariant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVariant",
                        "app_variant", reader)
                1 -> deviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUuid",
                        "device_uuid", reader)
                2 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                        "device_type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required. The first one still null here raises missingProperty for
        // that key, so an empty object fails on app_variant.
        return AnalyticsSuperProperties(
            appVariant = appVariant ?: throw Util.missingProperty("appVariant", "app_variant", reader),
            deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "device_uuid", reader),
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "device_type", reader)
        )
    }

    /**
     * A null value is rejected because this adapter is not null-safe on its own.
     */
    public override fun toJson(writer: JsonWriter, value_: AnalyticsSuperProperties?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_variant")
        stringAdapter.toJson(writer, value_.appVariant)
        writer.name("device_uuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("device_type")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }

    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("AnalyticsSuperProperties").append(')') }
}
