/*
 * Converts between JSON objects with "enableMonitorStream" and "broadcastStreamDelayMs" and
 * YtMonitorStreamJson. fromJson matches keys through options and decodes each value with a
 * primitive Boolean or Long adapter. It clears one mask bit per key seen and passes the mask to
 * the cached reflective defaults constructor, so absent keys take the data class defaults of false
 * and 0. toJson always writes both fields.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

class YtMonitorStreamJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<YtMonitorStreamJson>() {
    /**
     * Each name's index here is both its branch number in fromJson's when and the bit it clears in
     * mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enableMonitorStream",
        "broadcastStreamDelayMs"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "enableMonitorStream",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "broadcastStreamDelayMs",
    )

    @Volatile
    private var constructorRef: Constructor<YtMonitorStreamJson>? = null

    override fun fromJson(reader: JsonReader): YtMonitorStreamJson {
        // The locals start non-null because the constructor's first two parameters are primitives
        // and reflection cannot unbox a null; for an absent key the set mask bit makes the
        // constructor use the declared default instead.
        var enableMonitorStream: Boolean? = false
        var broadcastStreamDelayMs: Long? = 0L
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
                    // A JSON null throws rather than becoming false, since the value must fit a
                    // primitive parameter.
                    enableMonitorStream = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enableMonitorStream", "enableMonitorStream", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON number is read as a Long here; a null throws for the same reason as
                    // enableMonitorStream.
                    broadcastStreamDelayMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "broadcastStreamDelayMs", "broadcastStreamDelayMs", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<YtMonitorStreamJson> = constructorRef ?: YtMonitorStreamJson::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: input {"broadcastStreamDelayMs": 500} clears only bit 1, so mask0 = -3,
        // enableMonitorStream comes from its default false and broadcastStreamDelayMs is 500.
        return localConstructor.newInstance(
            enableMonitorStream,
            broadcastStreamDelayMs,
            mask0,
            null
        )
    }

    /**
     * Both fields are always written, including the default values false and 0.
     */
    override fun toJson(writer: JsonWriter, value: YtMonitorStreamJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enableMonitorStream")
        booleanAdapter.toJson(writer, value.enableMonitorStream)
        writer.name("broadcastStreamDelayMs")
        longAdapter.toJson(writer, value.broadcastStreamDelayMs)
        writer.endObject()
    }

    /**
     * 47 is only an initial capacity; the built text is 41 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("YtMonitorStreamJson").append(')')
    }
}
