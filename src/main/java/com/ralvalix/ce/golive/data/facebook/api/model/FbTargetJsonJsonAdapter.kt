/*
 * Reads and writes FbTargetJson, whose two properties both default to null. fromJson records which
 * keys appeared in a bit mask and passes that mask, together with the values, to the class's
 * default-mask constructor, so any absent property takes its Kotlin default. That constructor is
 * looked up once by reflection and then cached. toJson always writes both keys, even when a value
 * is null.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FbTargetJson].
 */
public class FbTargetJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbTargetJson>() {
	private val options: JsonReader.Options = JsonReader.Options.of("age_min", "geo_locations")

	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "minAge")

	private val nullableFbAllowedCountriesAdapter:
			JsonAdapter<FbTargetJson.FbAllowedCountries?> =
			moshi.adapter(FbTargetJson.FbAllowedCountries::class.java, emptySet(), "geoLocations")

	@Volatile
	private var constructorRef: Constructor<FbTargetJson>? = null

	override fun fromJson(reader: JsonReader): FbTargetJson {
		var minAge: Int? = null
		var geoLocations: FbTargetJson.FbAllowedCountries? = null
		// Bit mask of the properties read; a cleared bit means the value was present.
		var i = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
					-1 -> {
				// Unknown name, skip it.
						reader.skipName()
						reader.skipValue()
					}
					0 -> {
				minAge = nullableIntAdapter.fromJson(reader)
				// If only age_min appears, i goes from -1 to 0xfffffffe: bit 0 is cleared and bit
				// 1 stays set, so only geoLocations falls back to its default.
				i = i and 0xfffffffe.toInt()
					}
					1 -> {
				geoLocations = nullableFbAllowedCountriesAdapter.fromJson(reader)
				// Bit 1 belongs to geoLocations. When both keys are present, i ends as 0xfffffffc
				// and no defaults are applied.
				i = i and 0xfffffffd.toInt()
					}
				}
			}
		reader.endObject()
		val localConstructorRef = constructorRef
		
		val result = if (localConstructorRef == null) {
			val localNewConstructor =
							FbTargetJson::class.java.getDeclaredConstructor(Int::class.javaObjectType, FbTargetJson.FbAllowedCountries::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { constructorRef = it }
			// The trailing null fills the marker parameter that tells this constructor apart from
			// the primary one.
			localNewConstructor.newInstance(minAge, geoLocations, i, null)
		}
		else {
			localConstructorRef.newInstance(minAge, geoLocations, i, null)
		}
		return result
	}

	override fun toJson(writer: JsonWriter, value: FbTargetJson?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("age_min")
		nullableIntAdapter.toJson(writer, value.minAge)
		writer.name("geo_locations")
		nullableFbAllowedCountriesAdapter.toJson(writer, value.geoLocations)
		writer.endObject()
	}

	override fun toString(): String = buildString(33) {
			append("GeneratedJsonAdapter(").append("FbTargetJson").append(')') }
}
