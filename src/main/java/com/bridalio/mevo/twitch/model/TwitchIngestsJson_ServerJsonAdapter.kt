/*
 * Converts TwitchIngestsJson.Server to and from a JSON object with the keys id, url_template,
 * availability, name and default. fromJson matches each key by its index in options and decodes it
 * with one of four shared adapters. It also clears that index's bit in a mask, then builds the
 * object through a cached reflective constructor that takes the mask. toJson writes all five keys
 * in the same fixed order.
 */
package com.bridalio.mevo.twitch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import unnamed.MoshiUtils

class TwitchIngestsJson_ServerJsonAdapter(moshi: Moshi) :
    JsonAdapter<TwitchIngestsJson.Server>() {
    /**
     * The index of each name here is both the branch number in fromJson's when and the bit it
     * clears in mask0, so reordering this list shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url_template", "availability",
        "name", "default")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlTemplate")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "profileImageUrl")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "default")

    /**
     * Looked up on the first fromJson call and reused afterwards; if two threads race on the first
     * call, both may look it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<TwitchIngestsJson.Server>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TwitchIngestsJson.Server)"

    override fun fromJson(reader: JsonReader): TwitchIngestsJson.Server {
        reader.beginObject()
        var id: Int? = 0
        var urlTemplate: String? = null
        var profileImageUrl: Double? = 0.0
        var name: String? = null
        var default: Boolean? = false
        // Starts with all bits set, and bit i is cleared when key i is read; bits still set tell
        // Kotlin's default-argument constructor to use the class default for that parameter. With
        // only id and name read, mask0 ends as 0xfffffff6, that is -10.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Here and in the other branches, a JSON null for a present key throws the
                    // exception built by MoshiUtils.unexpectedNull instead of falling back to the
                    // default.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtils.unexpectedNull("id",
                        "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    urlTemplate = stringAdapter.fromJson(reader) ?: throw MoshiUtils.unexpectedNull("urlTemplate",
                        "url_template", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    profileImageUrl = doubleAdapter.fromJson(reader) ?: throw MoshiUtils.unexpectedNull("profileImageUrl",
                        "availability", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtils.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    default = booleanAdapter.fromJson(reader) ?: throw MoshiUtils.unexpectedNull("default",
                        "default", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Parameter types must match exactly: the five property types, then the Int mask, then the
        // marker type, which receives null.
        val localConstructor: Constructor<TwitchIngestsJson.Server> = this.constructorRef ?:
        TwitchIngestsJson.Server::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Double::class.javaPrimitiveType, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            MoshiUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            urlTemplate,
            profileImageUrl,
            name,
            default,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TwitchIngestsJson.Server?) {
        // Null is rejected here; callers that need to write nulls wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("url_template")
        stringAdapter.toJson(writer, value.urlTemplate)
        writer.name("availability")
        doubleAdapter.toJson(writer, value.profileImageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("default")
        booleanAdapter.toJson(writer, value.default)
        writer.endObject()
    }
}
