/*
 * Converts a JSON object with string fields message, domain and reason into YtErrorJson.InnerError
 * and back, using Moshi's streaming reader and writer. fromJson reads each known name into a
 * local, clears that property's bit in a mask, and then builds the object through a reflected
 * constructor that takes the three strings, the mask and a marker argument. The constructor lookup
 * is cached in a volatile field and reused by later calls. toJson writes all three fields in a
 * fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

import unnamed.JsonAdapterUtil

class YtErrorJson_InnerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<YtErrorJson.InnerError>() {
    /**
     * The order here sets the indices that selectName returns (message 0, domain 1, reason 2), so
     * the when branches and the mask bits depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "message",
            "domain",
            "reason",
    )

    /**
     * A single non-null String adapter serves all three properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "message",
    )

    /**
     * Filled on first use. Because it is volatile, a lookup done on one thread is visible to
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<YtErrorJson.InnerError>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(")
            append("YtErrorJson.InnerError")
            append(')')
        }

    override fun fromJson(reader: JsonReader): YtErrorJson.InnerError {
        var message: String? = null
        var domain: String? = null
        var reason: String? = null
        // Each property read clears its bit; properties left set take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of falling back to the default, so only a
                    // name that is absent from the JSON gets its default value.
                    message = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    domain = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "domain",
                        "domain",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    reason = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "reason",
                        "reason",
                        reader
                    )
                    // Example: if only message and reason arrive, the mask is -1 with bits 0 and 2
                    // cleared, which is 0xFFFFFFFA, so bit 1 stays set and domain takes its
                    // default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skipping the name and then the value drops the whole unmatched entry,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The trailing Int and marker parameter types select Kotlin's synthetic constructor that
        // applies default values according to the mask bits.
        val localConstructor: Constructor<YtErrorJson.InnerError> = this.constructorRef
            ?: YtErrorJson.InnerError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The final null fills the marker parameter, and unread properties are passed as null with
        // their mask bits still set.
        return localConstructor.newInstance(
            message,
            domain,
            reason,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: YtErrorJson.InnerError?) {
        // Null is rejected here; nullable writes need this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("domain")
        stringAdapter.toJson(writer, value.domain)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }
}
