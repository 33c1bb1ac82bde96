/*
 * Converts the first token request to and from a JSON object with five required string keys. The
 * names array drives everything: it builds the options, sizes the slots that are read into,
 * supplies the key in each error and gives toJson its key order. Slots are filled as keys arrive,
 * and they are checked for gaps only after endObject.
 */
package com.ralvalix.multicam.auth.data.api.periscope

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Writes (and reads) the first token request; every key is required.
 */
class PeriscopeAccessTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PeriscopeAccessTokenBody>() {

    /**
     * This order must match PeriscopeAccessTokenBody's constructor, because fromJson destructures
     * the slots into it by position.
     */
    private val names = arrayOf("client_id", "client_secret", "code", "grant_type", "redirect_uri")

    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    override fun toString(): String = "GeneratedJsonAdapter(PeriscopeAccessTokenBody)"

    override fun fromJson(reader: JsonReader): PeriscopeAccessTokenBody {
        val values = arrayOfNulls<String>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            // A known key's index is its slot. A JSON null there throws at once.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(names[index], names[index], reader)
            }
        }
        reader.endObject()
        // mapIndexed checks the slots in names order and throws on the first empty one, so
        // {"code":"c"} fails on client_id. The destructuring then takes the list's five entries in
        // order.
        val (clientId, clientSecret, code, grantType, redirectUri) = values.mapIndexed { i, v -> v ?: throw Util.missingProperty(names[i], names[i], reader) }
        return PeriscopeAccessTokenBody(clientId, clientSecret, code, grantType, redirectUri)
    }

    override fun toJson(writer: JsonWriter, value: PeriscopeAccessTokenBody?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in names order, which matches the order of the listed values.
        listOf(value.clientId, value.clientSecret, value.code, value.grantType, value.redirectUri).forEachIndexed { i, v ->
            writer.name(names[i])
            stringAdapter.toJson(writer, v)
        }
        writer.endObject()
    }
}
