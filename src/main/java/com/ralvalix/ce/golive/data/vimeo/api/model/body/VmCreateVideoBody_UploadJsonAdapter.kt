/*
 * Reads and writes the nested upload object with its single optional "approach" string. It follows
 * the same pattern as the enclosing body's adapter: skip unknown keys, clear a mask bit for a key
 * that is present, then build through the cached defaults constructor.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class VmCreateVideoBody_UploadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VmCreateVideoBody.Upload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("approach")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "approach")

    @Volatile
    private var constructorRef: Constructor<VmCreateVideoBody.Upload>? = null

    override fun fromJson(reader: JsonReader): VmCreateVideoBody.Upload {
        reader.beginObject()
        // With no "approach" key the mask stays -1 and the constructor applies the default. A JSON
        // null clears bit 0 and passes null explicitly, which gives the same result here because
        // the declared default is null.
        var mask = -1
        var approach: String? = null
        while (reader.hasNext()) {
            val bit: Long
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                    continue
                }

                0 -> {
                    bit = 0xFFFF_FFFE; approach = nullableStringAdapter.fromJson(reader)
                }

                else -> continue
            }
            // Each field read clears its bit, so the defaults constructor only fills in the missing ones.
            mask = mask and bit.toInt()
        }
        reader.endObject()
        // Looked up on first use and stored; the parameters are approach, the mask and the marker
        // Kotlin appends.
        val ctor = constructorRef ?: VmCreateVideoBody.Upload::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }
        return ctor.newInstance(approach, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VmCreateVideoBody.Upload?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("approach")
        nullableStringAdapter.toJson(writer, value.approach)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VmCreateVideoBody.Upload)"
}
