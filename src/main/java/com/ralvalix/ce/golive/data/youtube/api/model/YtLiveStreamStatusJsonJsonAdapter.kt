/*
 * Maps a JSON object with a single "streamStatus" string to YtLiveStreamStatusJson and back.
 * fromJson skips unknown keys and rejects a null status. It builds the value through the
 * reflective defaults constructor cached in constructorRef, so a missing key yields the class
 * default of an empty string.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

class YtLiveStreamStatusJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<YtLiveStreamStatusJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "streamStatus",
    )

    @Volatile
    private var constructorRef: Constructor<YtLiveStreamStatusJson>? = null

    override fun fromJson(reader: JsonReader): YtLiveStreamStatusJson {
        var streamStatus: String? = null
        // A bit still set tells the defaults constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of falling back to the default, because the
                    // property is a non-null String.
                    streamStatus = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streamStatus", "streamStatus", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<YtLiveStreamStatusJson> =
            constructorRef ?: YtLiveStreamStatusJson::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // mask0 stays -1 when the key is absent, so the constructor ignores the null streamStatus
        // and uses the empty default; after a read it is -2 (0xfffffffe) and the read string is
        // used.
        return localConstructor.newInstance(
            streamStatus,
            mask0,
            null,
        )
    }

    /**
     * streamStatus is always written, even when it holds the empty default.
     */
    override fun toJson(writer: JsonWriter, value: YtLiveStreamStatusJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamStatus")
        stringAdapter.toJson(writer, value.streamStatus)
        writer.endObject()
    }

    /**
     * 50 is only an initial capacity; the built text is 44 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("YtLiveStreamStatusJson").append(')')
    }
}
