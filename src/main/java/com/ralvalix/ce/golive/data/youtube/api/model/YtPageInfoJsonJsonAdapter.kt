/*
 * Converts between JSON objects with "totalResults" and "resultsPerPage" and YtPageInfoJson.
 * fromJson reads the keys in any order, skips others and throws on a null count. It marks each key
 * it saw by clearing a bit in mask0, then builds the value through the cached reflective defaults
 * constructor, so a missing count becomes 0. toJson writes both counts with the same Int adapter.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.Util
import java.lang.reflect.Constructor

class YtPageInfoJsonJsonAdapter(moshi: Moshi) : JsonAdapter<YtPageInfoJson>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("totalResults", "resultsPerPage")

    /**
     * Both fields share this adapter because they need the same Int conversion with no qualifier
     * annotations.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "totalResults",
    )

    @Volatile
    private var constructorRef: Constructor<YtPageInfoJson>? = null

    override fun fromJson(reader: JsonReader): YtPageInfoJson {
        // Non-null starting values are needed because the constructor takes primitive ints, which
        // reflection cannot fill from null; the mask, not these zeros, decides when defaults
        // apply.
        var totalResults: Int? = 0
        var resultsPerPage: Int? = 0
        // A bit still set tells the defaults constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of yielding 0, keeping the primitive parameter
                    // fillable.
                    totalResults = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalResults", "totalResults", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    resultsPerPage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultsPerPage", "resultsPerPage", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<YtPageInfoJson> = constructorRef ?: YtPageInfoJson::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: {"totalResults": 7, "extra": 1} skips "extra", leaves mask0 = -2 (0xfffffffe),
        // and yields totalResults 7 with resultsPerPage from its default 0.
        return localConstructor.newInstance(
            totalResults,
            resultsPerPage,
            mask0,
            null
        )
    }

    /**
     * Passing null throws; callers that may hold null need the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value: YtPageInfoJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalResults")
        intAdapter.toJson(writer, value.totalResults)
        writer.name("resultsPerPage")
        intAdapter.toJson(writer, value.resultsPerPage)
        writer.endObject()
    }

    /**
     * 37 is only an initial capacity; the built text is 36 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("YtPageInfoJson").append(')')
    }
}
