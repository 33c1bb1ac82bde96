/*
 * Converts between JSON user objects and VmUserJson for Moshi. fromJson reads each key, hands the
 * value to the delegate adapter for its type and clears that property's bit in mask0. It then
 * builds the user through the default-arguments constructor, which is found once by reflection and
 * kept in constructorRef. Properties whose keys never appeared take the data class defaults.
 * toJson writes all four properties back.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST", "RemoveRedundantBackticks")
class VmUserJsonJsonAdapter(moshi: Moshi) : JsonAdapter<VmUserJson>() {

    /**
     * The position of each key is the index that the when branches in fromJson match on; unknown
     * keys give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uri",
        "name",
        "membership",
        "pictures"
    )

    /**
     * Decodes and encodes both "uri" and "name", since both are plain Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uri"
    )

    private val membershipAdapter: JsonAdapter<VmUserJson.Membership> = moshi.adapter(
        VmUserJson.Membership::class.java,
        emptySet(), "membership"
    )

    private val vmPicturesJsonAdapter: JsonAdapter<VmPicturesJson> = moshi.adapter(
        VmPicturesJson::class.java,
        emptySet(), "pictures"
    )

    @Volatile
    private var constructorRef: Constructor<VmUserJson>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VmUserJson").append(')')
    }

    override fun fromJson(reader: JsonReader): VmUserJson {
        var localConstructorRef = constructorRef
        var uri: String? = null
        var name: String? = null
        var membership: VmUserJson.Membership? = null
        var pictures: VmPicturesJson? = null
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
                    // A JSON null for any of the four keys throws instead of taking the default,
                    // since none of the properties is nullable.
                    uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    membership =
                        membershipAdapter.fromJson(reader) ?: throw Util.unexpectedNull("membership", "membership", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    pictures = vmPicturesJsonAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("pictures", "pictures", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        return if (localConstructorRef == null) {
            // The bits in mask0 are 0 for uri, 1 for name, 2 for membership and 3 for pictures.
            // For example, {"name":"A"} gives mask0 = 0xfffffffd, so uri becomes "", membership
            // becomes Membership() and pictures becomes VmPicturesJson().
            localConstructorRef = VmUserJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                VmUserJson.Membership::class.java,
                VmPicturesJson::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructorRef.newInstance(uri, name, membership, pictures, mask0, null)
        } else {
            localConstructorRef.newInstance(uri, name, membership, pictures, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VmUserJson?) {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on every call, including defaulted values, in the same order as
        // options.
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("membership")
        membershipAdapter.toJson(writer, value.membership)
        writer.name("pictures")
        vmPicturesJsonAdapter.toJson(writer, value.pictures)
        writer.endObject()
    }
}
