/*
 * Reads and writes FbLiveVideoJson with Moshi. fromJson walks the object once, maps each name
 * through options to an index, keeps the value in a local and clears a mask bit for each field
 * that has a default. It then builds the object through the Kotlin synthetic default-arguments
 * constructor, which is found by reflection once and cached, so fields left unset keep their
 * declared defaults. toJson writes the five stored fields under their JSON names and does not
 * write the derived name or pictureUrl. The property adapters are fetched from the Moshi instance
 * when this adapter is constructed.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

internal class FbLiveVideoJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FbLiveVideoJson>() {
    @Volatile
    private var constructorRef: Constructor<FbLiveVideoJson>? = null

    public override fun fromJson(reader: JsonReader): FbLiveVideoJson {
        // Each bit cleared in the mask marks a property read from JSON instead of its default.
        var mask0 = -1
        // id has no default, so it has no mask bit and bit 0 stays set. Its absence is checked
        // only after the loop.
        var id: String? = null
        var title: String? = null
        var secureStreamUrl: String? = null
        var parent: FbDestinationJson? = null
        var plannedStartTime: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                            "title", reader)
                    // Clears bit 1 (value 2). With only id and title present, the mask ends at
                    // 0xfffffffd, so secureStreamUrl, parent and plannedStartTime take their
                    // defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    secureStreamUrl = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("secureStreamUrl", "secure_stream_url",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit JSON null is accepted here and still clears bit 3, which gives
                    // the same null as the default.
                    parent = nullableFbDestinationJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    plannedStartTime = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list must match the synthetic constructor: the five properties, an Int
        // mask and the marker type. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<FbLiveVideoJson> = this.constructorRef
            ?: FbLiveVideoJson::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, FbDestinationJson::class.java, Date::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // An absent title or URL is passed as null and replaced by its default because its bit is
        // still set. A missing id throws only here, after the whole object has been consumed, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            title,
            secureStreamUrl,
            parent,
            plannedStartTime,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value: FbLiveVideoJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("secure_stream_url")
        stringAdapter.toJson(writer, value.secureStreamUrl)
        writer.name("from")
        nullableFbDestinationJsonAdapter.toJson(writer, value.parent)
        writer.name("planned_start_time")
        nullableDateAdapter.toJson(writer, value.plannedStartTime)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("FbLiveVideoJson").append(')') }

    /**
     * The order here fixes the indices 0 to 4 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "secure_stream_url", "from", "planned_start_time")

    /**
     * A single String adapter serves id, title and secure_stream_url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableFbDestinationJsonAdapter: JsonAdapter<FbDestinationJson?> =
        moshi.adapter(FbDestinationJson::class.java, emptySet(), "parent")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "plannedStartTime")
}
