/*
 * Converts between JSON membership objects with a single "type" key and VmUserJson.Membership for
 * Moshi. fromJson skips unknown keys and decodes "type" as a String. Bit 0 of mask0 marks whether
 * "type" was seen. The reflected default-arguments constructor is cached in constructorRef after
 * the first call and builds the result. toJson writes the one key back.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VmUserJson_MembershipJsonAdapter(moshi: Moshi) : JsonAdapter<VmUserJson.Membership>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<VmUserJson.Membership>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("VmUserJson.Membership").append(')')
    }

    override fun fromJson(reader: JsonReader): VmUserJson.Membership {
        var localConstructorRef = constructorRef
        var type: String? = null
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
                    // An explicit JSON null for "type" fails with a JsonDataException instead of
                    // falling back to "".
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor's parameters are type, the mask and a marker. For example, {} leaves
        // mask0 at -1, so bit 0 is set and type takes its default "".
        return if (localConstructorRef == null) {
            localConstructorRef = VmUserJson.Membership::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructorRef.newInstance(type, mask0, null)
        } else {
            localConstructorRef.newInstance(type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VmUserJson.Membership?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
