/*
 * Converts FbBroadcastJson to and from JSON with Moshi, matching keys by index in a precompiled
 * options list. fromJson stores each property it finds in a local and clears that property's bit
 * in mask0. It then calls the Kotlin defaults constructor, which substitutes declared defaults for
 * every bit still set. That constructor is found by reflection once and cached. toJson always
 * writes all six properties.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonUtil

internal class FbBroadcastJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbBroadcastJson>() {

    private val options = JsonReader.Options.of(
        "id",
        "name",
        "secure_stream_url",
        "permalink_url",
        "seconds_left",
        "status"
    )

    /**
     * One String adapter is shared by all five String properties.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        setOf(),
        "id"
    )

    private val longAdapter = moshi.adapter<Long>(
        Long::class.java,
        setOf(),
        "secondsLeft"
    )

    /**
     * The cache is volatile; if threads race, both perform the same lookup and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FbBroadcastJson>? = null

    override fun fromJson(reader: JsonReader): FbBroadcastJson {
        var id: String? = null
        var name: String? = null
        var secureStreamUrl: String? = null
        var permalinkUrl: String? = null
        // Starts at 0 because the type is primitive. If seconds_left is absent, bit 4 stays set
        // and the constructor replaces this 0 with the default -1.
        var secondsLeft: Long = 0
        var status: String? = null
        // A set bit n means constructor parameter n takes its default. Bit 0 (id) is never cleared
        // because id has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, which is
            // skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any property throws; it never falls back to the
                // default.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "id", "id",
                        reader
                    )
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "name", "name",
                            reader
                        )
                    // For example, JSON carrying only id and status leaves mask0 as 0xFFFFFFDF.
                    // Bits 1–4 remain set, so name and both URLs become "" and secondsLeft becomes
                    // -1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    secureStreamUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "secureStreamUrl", "secure_stream_url",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    permalinkUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "permalinkUrl", "permalink_url",
                            reader
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    secondsLeft = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "secondsLeft", "seconds_left",
                            reader
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<FbBroadcastJson>? = constructorRef
        val constructor: Constructor<FbBroadcastJson>? = if (localConstructor != null) {
            localConstructor
        } else {
            // The synthetic constructor takes the six properties in order, then the mask int, then
            // a marker parameter for which null is passed.
            val newConstructor = FbBroadcastJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = newConstructor
            newConstructor
        }
        // A missing id throws missingProperty. Null strings passed for absent keys are ignored
        // because their bits are still set.
        return constructor!!.newInstance(
            id
                ?: throw JsonUtil.missingProperty(
                    "id", "id", reader
                ), name, secureStreamUrl, permalinkUrl, secondsLeft, status, mask0,
            null
        )
    }

    /**
     * Rejects a null value; nullable values need the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FbBroadcastJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("secure_stream_url")
        stringAdapter.toJson(writer, value.secureStreamUrl)
        writer.name("permalink_url")
        stringAdapter.toJson(writer, value.permalinkUrl)
        writer.name("seconds_left")
        longAdapter.toJson(writer, value.secondsLeft)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FbBroadcastJson)"
}
