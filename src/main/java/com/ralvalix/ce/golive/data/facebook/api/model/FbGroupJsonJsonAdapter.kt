/*
 * Decodes and encodes FbGroupJson, requiring id, name and picture and letting administrator
 * default to false when it is absent. fromJson reads fields by their options index and records a
 * read administrator by clearing its mask bit. It then invokes the class's synthetic
 * default-argument constructor through reflection, cached in constructorRef. Required fields are
 * checked only after endObject, so a missing one is reported after the whole object is consumed.
 * toJson always writes all four fields.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.Util

class FbGroupJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbGroupJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "picture", "administrator")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val fbPictureJsonAdapter: JsonAdapter<FbPictureJson> =
            moshi.adapter(FbPictureJson::class.java, emptySet(), "picture")
    /**
     * This adapter is for a non-null Boolean, so a JSON null for administrator is rejected below
     * instead of becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "administrator")

    /**
     * Looked up lazily in fromJson and then reused; volatile so later calls on other threads see
     * the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FbGroupJson>? = null

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("FbGroupJson").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): FbGroupJson {
        reader.beginObject()
        // A cleared bit tells the default constructor that the parameter was read from JSON
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var picture: FbPictureJson? = null
        var administrator = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> name = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("name", "name", reader)

                // picture is non-null in FbGroupJson, unlike the parent class, so a null value
                // throws here.
                2 -> picture = fbPictureJsonAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("picture", "picture", reader)

                3 -> {
                    administrator = booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull(
                                            "administrator",
                                            "administrator",
                                            reader
                                    )
                    // Bit 3 matches administrator, the fourth constructor parameter. Reading true
                    // gives the mask 0xfffffff7, and the constructor keeps true. With the key
                    // absent the mask stays -1, and the default false is used whatever the local
                    // holds.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // The signature must mirror the synthetic constructor: the four field types, the Int mask
        // and the marker type. A mismatch fails with NoSuchMethodException on first use.
        val localConstructor: Constructor<FbGroupJson> = this.constructorRef
                ?: FbGroupJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                FbPictureJson::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                picture ?: throw Util.missingProperty("picture", "picture", reader),
                administrator,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: FbGroupJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture")
        fbPictureJsonAdapter.toJson(writer, value.picture)
        writer.name("administrator")
        booleanAdapter.toJson(writer, value.administrator)
        writer.endObject()
    }
}
