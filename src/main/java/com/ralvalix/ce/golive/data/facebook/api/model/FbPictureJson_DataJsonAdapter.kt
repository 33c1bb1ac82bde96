/*
 * Converts a JSON object with the keys url, width and height to FbPictureJson.Data and back, using
 * Moshi. fromJson matches each key against the options table, keeps each matched value in a local
 * and skips unknown keys. It builds Data only after endObject, so key order does not matter.
 * toJson writes the three keys in a fixed order through the same String and Int adapters used for
 * reading.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FbPictureJson.Data].
 */
public class FbPictureJson_DataJsonAdapter(moshi: Moshi) : JsonAdapter<FbPictureJson.Data>() {
	/**
	 * The order of names sets what selectName returns: 0 is url, 1 is width and 2 is height,
	 * matching the branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "url")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"width")

	override fun fromJson(reader: JsonReader): FbPictureJson.Data {
		var url: String? = null
		var width: Int? = null
		var height: Int? = null
		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				// A JSON null for any of the three keys throws at once. If a key appears twice,
				// the later value overwrites the earlier one.
				0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
				1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
				2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
			}
		}
		reader.endObject()
		return FbPictureJson.Data(
			url = url ?: throw Util.missingProperty("url", "url", reader),
			width = width ?: throw Util.missingProperty("width", "width", reader),
			height = height ?: throw Util.missingProperty("height", "height", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: FbPictureJson.Data?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("url")
		stringAdapter.toJson(writer, value.url)
		writer.name("width")
		intAdapter.toJson(writer, value.width)
		writer.name("height")
		intAdapter.toJson(writer, value.height)
		writer.endObject()
	}

	override fun toString(): String = buildString(39) {
			append("GeneratedJsonAdapter(").append("FbPictureJson.Data").append(')') }
}
