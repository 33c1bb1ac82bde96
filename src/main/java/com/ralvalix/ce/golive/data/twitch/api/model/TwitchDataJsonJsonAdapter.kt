/*
 * Reads and writes the wrapper object whose one key, data, holds the list of users. Each user in
 * the list goes through the list adapter that Moshi gives for List<TwitchDataJson.User>. Any other
 * key is skipped.
 */
package com.ralvalix.ce.golive.data.twitch.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads the "data" list of a Twitch users response; a missing key leaves the empty default.
 */
class TwitchDataJsonJsonAdapter(moshi: Moshi) : JsonAdapter<TwitchDataJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfUserAdapter: JsonAdapter<List<TwitchDataJson.User>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TwitchDataJson.User::class.java), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(TwitchDataJson)"

    override fun fromJson(reader: JsonReader): TwitchDataJson {
        var data: List<TwitchDataJson.User>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With only one option the result is 0 or -1, so the else branch sees only unknown
            // keys, and it skips both their name and value.
            when (reader.selectName(options)) {
                // A JSON null here is kept as null, not treated as an error.
                0 -> data = listOfUserAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key and "data": null both leave data null, so the class's default is
        // used. {"data":[]} gives an empty list through the other branch.
        return if (data == null) TwitchDataJson() else TwitchDataJson(data)
    }

    override fun toJson(writer: JsonWriter, value: TwitchDataJson?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfUserAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
