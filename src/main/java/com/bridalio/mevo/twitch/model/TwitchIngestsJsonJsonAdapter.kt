/*
 * Reads and writes TwitchIngestsJson with Moshi, mapping the "ingests" key to the data list. Each
 * element is handled by a List<Server> adapter taken from the Moshi instance. Unknown keys are
 * skipped and a null list is rejected. An absent list is left to the constructor default through a
 * bit mask, and the reflected default-arguments constructor is cached after its first lookup.
 */
package com.bridalio.mevo.twitch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonUtil
import com.squareup.moshi.Types

class TwitchIngestsJsonJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TwitchIngestsJson>() {

	private val options: JsonReader.Options = JsonReader.Options.of("ingests")

	/**
	 * Types.newParameterizedType keeps Server as the element type, so Moshi resolves an adapter
	 * for the elements instead of treating them as a raw List.
	 */
	private val listOfServerAdapter: JsonAdapter<List<TwitchIngestsJson.Server>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, TwitchIngestsJson.Server::class.java),
			emptySet(), "data")

	@Volatile
	private var constructorRef: Constructor<TwitchIngestsJson>? = null

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "TwitchIngestsJson" + ")"
	}

	override fun fromJson(reader: JsonReader): TwitchIngestsJson {
		reader.beginObject()

		// Bit 0 stands for the data parameter. For example, {} leaves -1 and the constructor
		// substitutes emptyList(), while {"ingests":[]} clears the bit to -2 and the empty list
		// read from JSON is used.
		var _mask0 = -1
		var data: List<TwitchIngestsJson.Server>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					data = listOfServerAdapter.fromJson(reader)
					if (data == null) {
						throw JsonUtil.unexpectedNull("data", "ingests", reader)
					}
					// A cleared bit tells the default constructor the value was present
					_mask0 = _mask0 and 0x00000001.inv()
				}
			}
		}
		reader.endObject()
		val localConstructorRef = constructorRef
		val constructor = localConstructorRef ?: TwitchIngestsJson::class.java.getDeclaredConstructor(List::class.java,
				Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
		).also { constructorRef = it }
		return constructor.newInstance(
				data,
				_mask0,
				null
		)
	}

	override fun toJson(writer: JsonWriter, value: TwitchIngestsJson?) {
		// A null value is refused here, so writing a nullable value needs the adapter wrapped in
		// nullSafe().
		value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

		writer.beginObject()
		writer.name("ingests")
		listOfServerAdapter.toJson(writer, value.data)
		writer.endObject()
	}
}
