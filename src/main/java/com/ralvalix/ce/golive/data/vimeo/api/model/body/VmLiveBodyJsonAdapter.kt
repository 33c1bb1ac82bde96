/*
 * Converts VmLiveBody to and from a JSON object holding an optional "status" string. fromJson
 * skips any other key, marks status as present through a mask bit and builds the object through
 * Kotlin's defaults constructor, which is cached after the first reflective lookup. toJson writes
 * the one key back.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class VmLiveBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VmLiveBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<VmLiveBody>? = null

    override fun fromJson(reader: JsonReader): VmLiveBody {
        reader.beginObject()
        // A mask of -1 means every parameter uses its default; reading "status", even as null,
        // gives -1 and 0xFFFFFFFE = -2, so the passed value is used.
        var mask = -1
        var status: String? = null
        while (reader.hasNext()) {
            val bit: Long
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                    continue
                }

                0 -> {
                    // A repeated "status" key overwrites the earlier value; the mask bit is
                    // already clear at that point.
                    bit = 0xFFFF_FFFE; status = nullableStringAdapter.fromJson(reader)
                }

                else -> continue
            }
            // Each field read clears its bit, so the defaults constructor only fills in the missing ones.
            mask = mask and bit.toInt()
        }
        reader.endObject()
        val ctor = constructorRef ?: VmLiveBody::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }
        return ctor.newInstance(status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VmLiveBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VmLiveBody)"
}
