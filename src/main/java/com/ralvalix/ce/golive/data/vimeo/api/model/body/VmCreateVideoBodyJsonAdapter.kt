/*
 * Converts VmCreateVideoBody to and from JSON, mapping the simulcastOnly property to the
 * "simulcast_only" key and nesting upload through the Upload adapter that Moshi supplies. fromJson
 * records the present keys in a bit mask and builds the object through the cached synthetic
 * defaults constructor. toJson writes both keys in a fixed order.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class VmCreateVideoBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VmCreateVideoBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("upload", "simulcast_only")

    private val nullableUploadAdapter: JsonAdapter<VmCreateVideoBody.Upload?> =
        moshi.adapter(
            VmCreateVideoBody.Upload::class.java,
            emptySet(),
            "upload",
        )

    /**
     * javaObjectType asks for the boxed Boolean adapter, so a JSON null can come back as null
     * instead of failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "simulcastOnly")

    @Volatile
    private var constructorRef: Constructor<VmCreateVideoBody>? = null

    override fun fromJson(reader: JsonReader): VmCreateVideoBody {
        reader.beginObject()
        // Bit 0 is upload and bit 1 is simulcastOnly; a body with only "upload" ends with mask
        // 0xFFFFFFFE, so simulcastOnly takes its default of null.
        var mask = -1
        var upload: VmCreateVideoBody.Upload? = null
        var simulcastOnly: Boolean? = null
        while (reader.hasNext()) {
            val bit: Long
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                    continue
                }

                0 -> {
                    bit = 0xFFFF_FFFE; upload = nullableUploadAdapter.fromJson(reader)
                }

                1 -> {
                    bit = 0xFFFF_FFFD; simulcastOnly = nullableBooleanAdapter.fromJson(reader)
                }

                else -> continue
            }
            // Each field read clears its bit, so the defaults constructor only fills in the missing ones.
            mask = mask and bit.toInt()
        }
        reader.endObject()
        // The signature is upload, simulcastOnly, the mask and a marker, which is the shape Kotlin
        // gives the defaults constructor; it is looked up once and reused.
        val ctor = constructorRef ?: VmCreateVideoBody::class.java.getDeclaredConstructor(
            VmCreateVideoBody.Upload::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }
        return ctor.newInstance(upload, simulcastOnly, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: VmCreateVideoBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upload")
        nullableUploadAdapter.toJson(writer, value.upload)
        writer.name("simulcast_only")
        nullableBooleanAdapter.toJson(writer, value.simulcastOnly)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VmCreateVideoBody)"
}
