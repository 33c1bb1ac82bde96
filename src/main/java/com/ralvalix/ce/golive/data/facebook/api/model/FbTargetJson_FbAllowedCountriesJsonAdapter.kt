/*
 * Reads and writes FbTargetJson.FbAllowedCountries as an object with one required key, countries,
 * holding a JSON array of strings. The array is converted by the adapter Moshi gives for
 * List<String>. A missing key, or a null in place of the array, throws, and unknown keys are
 * skipped.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FbTargetJson.FbAllowedCountries].
 */
public class FbTargetJson_FbAllowedCountriesJsonAdapter(moshi: Moshi) :
		JsonAdapter<FbTargetJson.FbAllowedCountries>() {
	private val options: JsonReader.Options = JsonReader.Options.of("countries")

	/**
	 * Types.newParameterizedType keeps the String element type, which List::class.java alone would
	 * lose to erasure.
	 */
	private val listOfStringAdapter: JsonAdapter<List<String>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
			"countries")

	override fun fromJson(reader: JsonReader): FbTargetJson.FbAllowedCountries {
		var countriesTmp: List<String>? = null
		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				// If countries appears twice, the later array replaces the earlier one.
				0 -> countriesTmp = listOfStringAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("countries",
						"countries", reader)
			}
		}
		reader.endObject()
		return FbTargetJson.FbAllowedCountries(
			countries = countriesTmp ?: throw Util.missingProperty("countries", "countries",
					reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: FbTargetJson.FbAllowedCountries?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("countries")
		listOfStringAdapter.toJson(writer, value.countries)
		writer.endObject()
	}

	override fun toString(): String = buildString(53) {
			append("GeneratedJsonAdapter(").append("FbTargetJson.FbAllowedCountries").append(')') }
}
