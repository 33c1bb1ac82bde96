/*
 * Converts a VmVideoJson to and from a JSON object with eight keys, handing each value to an
 * adapter taken from the given Moshi at construction. fromJson accepts keys in any order, matches
 * them against options by index, records which keys were present in an int mask and builds the
 * object through Kotlin's defaults constructor, which is found by reflection once and then cached.
 * toJson writes all eight keys in a fixed order.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class VmVideoJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VmVideoJson>() {
    /**
     * Each name's index is its case number in fromJson, so reordering names here means reordering
     * those branches and their bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uri", "name", "description", "link", "pictures", "privacy",
        "live", "created_time",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uri")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val vmPicturesJsonAdapter: JsonAdapter<VmPicturesJson> =
        moshi.adapter(VmPicturesJson::class.java, emptySet(), "pictures")

    private val vmPrivacyJsonAdapter: JsonAdapter<VmPrivacyJson> =
        moshi.adapter(VmPrivacyJson::class.java, emptySet(), "privacy")

    private val vmLiveJsonAdapter: JsonAdapter<VmLiveJson> =
        moshi.adapter(VmLiveJson::class.java, emptySet(), "live")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdDate")

    /**
     * Volatile so that a constructor found on one thread is seen by other threads; a race on the
     * first call only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VmVideoJson>? = null

    override fun fromJson(reader: JsonReader): VmVideoJson {
        reader.beginObject()
        // All bits set means every parameter takes its default; after reading only uri and name,
        // mask is -1 and -2 and -3, which is -4, so only bits 0 and 1 are clear.
        var mask = -1
        var uri: String? = null
        var name: String? = null
        var description: String? = null
        var link: String? = null
        var pictures: VmPicturesJson? = null
        var privacy: VmPrivacyJson? = null
        var live: VmLiveJson? = null
        var createdDate: Date? = null
        while (reader.hasNext()) {
            val bit: Long
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays on
                    // the next key.
                    reader.skipName(); reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit null for a required key throws a JsonDataException naming the
                    // key and path; an absent key just leaves its bit set.
                    bit = 0xFFFF_FFFE; uri = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uri", "uri", reader)
                }
                1 -> {
                    bit = 0xFFFF_FFFD; name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // Here an explicit null is accepted, clears the bit and is passed on as null
                    // instead of the default.
                    bit = 0xFFFF_FFFB; description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    bit = 0xFFFF_FFF7; link = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("link", "link", reader)
                }
                4 -> {
                    bit = 0xFFFF_FFEF; pictures = vmPicturesJsonAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pictures", "pictures", reader)
                }
                5 -> {
                    bit = 0xFFFF_FFDF; privacy = vmPrivacyJsonAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("privacy", "privacy", reader)
                }
                6 -> {
                    bit = 0xFFFF_FFBF; live = vmLiveJsonAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("live", "live", reader)
                }
                7 -> {
                    bit = 0xFFFF_FF7F; createdDate = nullableDateAdapter.fromJson(reader)
                }
                else -> continue
            }
            // Each field read clears its bit, so the defaults constructor only fills in the missing ones.
            mask = mask and bit.toInt()
        }
        reader.endObject()
        // The eight property types in declaration order, then the mask and a marker, form the
        // constructor Kotlin emits for default arguments.
        val ctor = constructorRef ?: VmVideoJson::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            VmPicturesJson::class.java, VmPrivacyJson::class.java, VmLiveJson::class.java,
            Date::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
        ).also { constructorRef = it }
        // For each set bit, the constructor ignores the passed null and uses that parameter's
        // default.
        return ctor.newInstance(
            uri, name, description, link, pictures, privacy, live, createdDate, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: VmVideoJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("pictures")
        vmPicturesJsonAdapter.toJson(writer, value.pictures)
        writer.name("privacy")
        vmPrivacyJsonAdapter.toJson(writer, value.privacy)
        writer.name("live")
        vmLiveJsonAdapter.toJson(writer, value.live)
        // The property createdDate is written under "created_time", the same key that fromJson
        // matches at index 7.
        writer.name("created_time")
        nullableDateAdapter.toJson(writer, value.createdDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VmVideoJson)"
}
