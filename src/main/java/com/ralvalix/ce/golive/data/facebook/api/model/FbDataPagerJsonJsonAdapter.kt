/*
 * Converts FbDataPagerJson<T> to and from JSON with Moshi. The element type is taken from the
 * first entry of types. data is required and must not be null. paging stays null when its key is
 * absent, and unknown keys are skipped. toJson writes both keys in the same order.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import unnamed.JsonUtil
import com.squareup.moshi.Types

internal class FbDataPagerJsonJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<FbDataPagerJson<T>>() {

    private val options = JsonReader.Options.of(
        "data",
        "paging"
    )

    /**
     * Builds an adapter for List of types[0], so types must contain at least one entry.
     */
    private val listOfTNullableAnyAdapter = moshi.adapter<List<T>>(
        Types.newParameterizedType(List::class.java, types[0]),
        setOf(),
        "data"
    )

    /**
     * Delegates the nested object, including its cursors, to the Paging adapter.
     */
    private val nullablePagingAdapter = moshi.adapter<FbDataPagerJson.Paging>(
        FbDataPagerJson.Paging::class.java,
        setOf(),
        "paging"
    )

    override fun fromJson(reader: JsonReader): FbDataPagerJson<T> {
        var data: List<T>? = null

        var paging: FbDataPagerJson.Paging? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("data", "data", reader)
                }
                // There is no null check here, unlike for data, so whatever the Paging adapter
                // returns is kept.
                1 -> {
                    paging = nullablePagingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing data key throws missingProperty; an empty list is accepted.
        return FbDataPagerJson<T>(
            data = data ?: throw JsonUtil.missingProperty("data", "data", reader),
            paging = paging
        )
    }

    /**
     * The paging key is written even when paging is null.
     */
    override fun toJson(writer: JsonWriter, value: FbDataPagerJson<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("paging")
        nullablePagingAdapter.toJson(writer, value.paging)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FbDataPagerJson)"
}
