/*
 * Converts between JSON objects with "error" and "error_code" keys and VmStreamingErrorJson for
 * Moshi. fromJson reads the object's keys and decodes each known one with a delegate adapter. It
 * records in a bit mask which keys were present, then builds the result through the Kotlin
 * default-arguments constructor. That constructor is looked up by reflection on the first call and
 * cached in constructorRef. toJson writes both keys back in a fixed order.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "RemoveRedundantBackticks")
class VmStreamingErrorJsonJsonAdapter(moshi: Moshi) : JsonAdapter<VmStreamingErrorJson>() {

    /**
     * Key order sets the indexes that selectName returns: 0 for "error" and 1 for "error_code".
     * Any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error",
        "error_code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )

    @Volatile
    private var constructorRef: Constructor<VmStreamingErrorJson>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("VmStreamingErrorJson").append(')')
    }

    override fun fromJson(reader: JsonReader): VmStreamingErrorJson {
        var localConstructorRef = constructorRef
        var error: String? = null
        // Zero only fills the primitive parameter. If "error_code" is absent, bit 1 of mask0 stays
        // set and the constructor uses its own default instead.
        var errorCode: Int = 0
        // A cleared bit marks a property read from JSON; the constructor defaults the others
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    error = stringAdapter.fromJson(reader)
                    if (error == null) {
                        throw Util.unexpectedNull("error", "error", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "error_code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor's parameters are error, code, the mask and a marker. For example,
        // {"error_code": 7} leaves mask0 at 0xfffffffd. Bit 0 is still set, so the null passed for
        // error is replaced by its default.
        return if (localConstructorRef == null) {
            localConstructorRef = VmStreamingErrorJson::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructorRef.newInstance(error, errorCode, mask0, null)
        } else {
            localConstructorRef.newInstance(error, errorCode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VmStreamingErrorJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_code")
        intAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
