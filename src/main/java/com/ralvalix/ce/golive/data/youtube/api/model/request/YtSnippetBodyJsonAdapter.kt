/*
 * Converts YtSnippetBody to and from JSON by matching its two field names against a prebuilt
 * options table and handing each value to a nullable adapter obtained from Moshi. While reading, a
 * bit mask records which fields appeared. The object is then built through the data class's
 * reflective defaults constructor, so any field missing from the JSON keeps its declared default.
 * Writing emits both names every time, even when a value is null.
 */
package com.ralvalix.ce.golive.data.youtube.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class YtSnippetBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YtSnippetBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "scheduledStartTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter<Date?>(Date::class.java, emptySet(), "scheduledStartTime")

    /**
     * Looked up by reflection on first use and cached. It is volatile so a constructor found on
     * one thread is visible to others; if two threads race, each simply repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<YtSnippetBody>? = null

    override fun fromJson(reader: JsonReader): YtSnippetBody {
        // All bits start set. Clearing bit 0 marks title as read and clearing bit 1 marks
        // scheduledStartTime, which tells the defaults constructor which arguments to keep. For
        // example, a body containing only title ends with the mask at -2.
        var mask0 = -1
        var title: String? = null
        var scheduledStartTime: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    scheduledStartTime = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = YtSnippetBody::class.java.getDeclaredConstructor(String::class.java,
                    Date::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            title,
            scheduledStartTime,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: YtSnippetBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("scheduledStartTime")
        nullableDateAdapter.toJson(writer, value.scheduledStartTime)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YtSnippetBody)"
}
