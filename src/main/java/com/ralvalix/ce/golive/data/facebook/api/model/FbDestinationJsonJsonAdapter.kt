/*
 * Decodes and encodes FbDestinationJson, where only id is required and name and picture fall back
 * to the class defaults when absent. Since Kotlin keeps default values in a synthetic constructor,
 * fromJson records which optional fields appeared in a bit mask and calls that constructor by
 * reflection, cached in constructorRef. toJson writes all three fields in declaration order.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

class FbDestinationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbDestinationJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "picture")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableFbPictureJsonAdapter: JsonAdapter<FbPictureJson?> =
            moshi.adapter(FbPictureJson::class.java, emptySet(), "picture")

    /**
     * Filled on the first fromJson call and reused after that; volatile so a stored reference is
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FbDestinationJson>? = null

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("FbDestinationJson").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FbDestinationJson {
        reader.beginObject()
        // A cleared bit tells the default constructor that the parameter was read from JSON
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var picture: FbPictureJson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                    )
                    // Clears bit 1, the name parameter: starting from -1 this gives 0xfffffffd, so
                    // the constructor keeps the read name instead of the empty default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    picture = nullableFbPictureJsonAdapter.fromJson(reader)
                    // Bit 2 belongs to picture, and it is cleared even when the JSON value is
                    // null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic default constructor exactly: the three
        // field types, the Int mask, then the marker type.
        val localConstructor: Constructor<FbDestinationJson> = this.constructorRef
                ?: FbDestinationJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                FbPictureJson::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // name may still be null when it was absent, but its bit stays set, so the constructor
        // substitutes the default. With only id present the mask stays -1 and both defaults apply.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                picture,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: FbDestinationJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture")
        nullableFbPictureJsonAdapter.toJson(writer, value.picture)
        writer.endObject()
    }
}
