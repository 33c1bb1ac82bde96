/*
 * Reads and writes one user object with the five string keys in names. fromJson stores each value
 * in the array slot given by its key's index, then lays the filled slots over a default User with
 * copy. toJson walks the same names in order. The names array alone ties slot numbers to keys, so
 * the copy arguments and toJson's value list must follow its order.
 */
package com.ralvalix.ce.golive.data.twitch.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads one Twitch user; each missing key keeps its empty default.
 */
class TwitchDataJson_UserJsonAdapter(moshi: Moshi) : JsonAdapter<TwitchDataJson.User>() {

    private val names = arrayOf("id", "login", "display_name", "profile_image_url", "email")

    private val options: JsonReader.Options = JsonReader.Options.of(*names)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(TwitchDataJson.User)"

    override fun fromJson(reader: JsonReader): TwitchDataJson.User {
        // There is one slot per name, and each stays null until its key is read.
        val values = arrayOfNulls<String>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the slot index for a known key. A JSON null stored in a slot
            // counts the same as an absent key.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        val user = TwitchDataJson.User()
        // For example, {"login":"abc","email":null} fills only slot 1, so only login changes and
        // email keeps its default.
        return user.copy(
            id = values[0] ?: user.id,
            login = values[1] ?: user.login,
            displayName = values[2] ?: user.displayName,
            profileImageUrl = values[3] ?: user.profileImageUrl,
            email = values[4] ?: user.email
        )
    }

    override fun toJson(writer: JsonWriter, value: TwitchDataJson.User?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written, including the ones that still hold defaults.
        listOf(value.id, value.login, value.displayName, value.profileImageUrl, value.email).forEachIndexed { i, v ->
            writer.name(names[i])
            stringAdapter.toJson(writer, v)
        }
        writer.endObject()
    }
}
