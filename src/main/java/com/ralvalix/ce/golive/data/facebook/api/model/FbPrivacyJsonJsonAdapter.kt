/*
 * Reads and writes FbPrivacyJson as a JSON object with the single key value, and hands the enum
 * itself to the adapter Moshi supplies for FbPrivacyJson.Type. Unknown keys are skipped. The
 * object is built after endObject, and a missing or null value throws.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FbPrivacyJson].
 */
public class FbPrivacyJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbPrivacyJson>() {
	private val options: JsonReader.Options = JsonReader.Options.of("value")

	/**
	 * The mapping between JSON strings such as SELF and the enum constants happens inside the Type
	 * adapter that Moshi resolves, not in this class.
	 */
	private val typeAdapter: JsonAdapter<FbPrivacyJson.Type> =
			moshi.adapter(FbPrivacyJson.Type::class.java, emptySet(), "value")

	override fun fromJson(reader: JsonReader): FbPrivacyJson {
		var value_: FbPrivacyJson.Type? = null
		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				// A null here throws at once. If the key is repeated, only the last value is kept.
				0 -> value_ = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
			}
		}
		reader.endObject()
		return FbPrivacyJson(
			value = value_ ?: throw Util.missingProperty("value_", "value", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: FbPrivacyJson?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("value")
		typeAdapter.toJson(writer, value.value)
		writer.endObject()
	}

	override fun toString(): String = buildString(34) {
			append("GeneratedJsonAdapter(").append("FbPrivacyJson").append(')') }
}
