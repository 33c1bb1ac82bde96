/*
 * Converts between JSON objects with "pageInfo" and "items" keys and YtLiveStreamResponseJson.
 * Each field is handed to a nested adapter that is taken from the Moshi instance when this adapter
 * is built. fromJson reads the keys in any order and records in a bit mask which ones appeared. It
 * then builds the result through the class's reflective defaults constructor, which is looked up
 * once and cached. toJson writes both fields back in a fixed order.
 */
package com.ralvalix.ce.golive.data.youtube.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.Util
import java.lang.reflect.Constructor

class YtLiveStreamResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<YtLiveStreamResponseJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageInfo", "items")

    private val nullableYtPageInfoJsonAdapter: JsonAdapter<YtPageInfoJson?> =
        moshi.adapter(
            YtPageInfoJson::class.java,
            emptySet(),
            "pageInfo",
        )

    /**
     * Types.newParameterizedType builds the generic List<YtLiveStreamJson> type, so Moshi supplies
     * a list adapter that decodes each element with that element type's adapter.
     */
    private val listOfYtLiveStreamJsonAdapter: JsonAdapter<List<YtLiveStreamJson>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                YtLiveStreamJson::class.java,
            ),
            emptySet(),
            "items",
        )

    @Volatile
    private var constructorRef: Constructor<YtLiveStreamResponseJson>? = null

    override fun fromJson(reader: JsonReader): YtLiveStreamResponseJson {
        var pageInfo: YtPageInfoJson? = null
        var items: List<YtLiveStreamJson>? = null
        // A bit still set tells the defaults constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a repeated
            // key is read again and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageInfo = nullableYtPageInfoJsonAdapter.fromJson(reader)
                    // A JSON null here still clears bit 0, so an explicit null overrides the
                    // parameter's default while a missing key keeps it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    items = listOfYtLiveStreamJsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<YtLiveStreamResponseJson> =
            constructorRef ?: YtLiveStreamResponseJson::class.java.getDeclaredConstructor(
                YtPageInfoJson::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Mask example: with both keys present it ends as -1 & ~1 & ~2 = -4 (0xfffffffc); with
        // only pageInfo it is -2, so items is left to the declared default rather than the null
        // local.
        return localConstructor.newInstance(
            pageInfo,
            items,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: YtLiveStreamResponseJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageInfo")
        nullableYtPageInfoJsonAdapter.toJson(writer, value.pageInfo)
        writer.name("items")
        listOfYtLiveStreamJsonAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("YtLiveStreamResponseJson").append(')')
    }
}
