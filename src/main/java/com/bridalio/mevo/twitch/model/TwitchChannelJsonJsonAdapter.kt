/*
 * Converts TwitchChannelJson to and from a JSON object with a single "stream_key" field through
 * Moshi. fromJson skips unknown names and rejects a null key. It then builds the object through
 * the data class's synthetic default-arguments constructor, passing a bit mask that marks which
 * parameters were absent. toJson always writes the key. The reflected constructor is looked up on
 * first use and kept in a volatile field for later calls.
 */
package com.bridalio.mevo.twitch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonUtil

class TwitchChannelJsonJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TwitchChannelJson>() {

	private val options: JsonReader.Options = JsonReader.Options.of("stream_key")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "streamKey")

	@Volatile
	private var constructorRef: Constructor<TwitchChannelJson>? = null

	override fun toString(): String {
		return "GeneratedJsonAdapter(" + "TwitchChannelJson" + ")"
	}

	override fun fromJson(reader: JsonReader): TwitchChannelJson {
		reader.beginObject()

		// Every bit set means every parameter is missing. For {} the mask stays -1 and the
		// constructor fills in the empty default, while {"stream_key":"abc"} clears bit 0 and
		// gives -2.
		var _mask0 = -1
		var streamKey: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					streamKey = stringAdapter.fromJson(reader)
					if (streamKey == null) {
						throw JsonUtil.unexpectedNull("streamKey", "stream_key", reader)
					}
					// A cleared bit tells the default constructor the value was present
					_mask0 = _mask0 and 0x00000001.inv()
				}
			}
		}
		reader.endObject()
		// The volatile field is read once into a local. Concurrent first calls may each look up
		// the constructor, and each stores the same one.
		val localConstructorRef = constructorRef
		val constructor = localConstructorRef
				?: TwitchChannelJson::class.java.getDeclaredConstructor(
					String::class.java,
					Int::class.javaPrimitiveType,
					JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
				).also { constructorRef = it }
		// The trailing null fills the marker parameter, which exists only to give the synthetic
		// constructor its own signature.
		return constructor.newInstance(
				streamKey,
				_mask0,
				null
		)
	}

	override fun toJson(writer: JsonWriter, value: TwitchChannelJson?) {
		value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

		writer.beginObject()
		writer.name("stream_key")
		stringAdapter.toJson(writer, value.streamKey)
		writer.endObject()
	}
}
