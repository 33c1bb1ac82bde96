/*
 * Turns a page object into FbPageJson and back, and all five keys are required when reading.
 * fromJson streams the object and puts each known key into a nullable local, then builds the page
 * only after endObject. toJson writes the keys in a fixed order with the same three delegate
 * adapters, which are taken from the Moshi instance when this adapter is constructed.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.Util

/** Moshi's adapter for FbPageJson, in the form of Moshi's generated adapters. */
internal class FbPageJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FbPageJson>() {

    /**
     * The order here fixes the indexes that selectName returns and that fromJson's when branches
     * test: id 0, name 1, picture 2, access_token 3, tasks 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "picture", "access_token", "tasks")
    /**
     * This one string adapter serves id, name and access_token.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
    private val fbPictureJsonAdapter: JsonAdapter<FbPictureJson> =
            moshi.adapter(FbPictureJson::class.java, emptySet(), "picture")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tasks")

    override fun toString(): String = "GeneratedJsonAdapter(FbPageJson)"

    override fun fromJson(reader: JsonReader): FbPageJson {
        var id: String? = null
        var name: String? = null
        var picture: FbPictureJson? = null
        var accessToken: String? = null
        var tasks: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1 and is left unread, so its name and its value must
            // both be skipped. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once, in the middle of the object. A key that never
                // appears fails only after the whole object has been read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> picture = fbPictureJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture", "picture", reader)
                3 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                4 -> tasks = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks", "tasks", reader)
            }
        }
        reader.endObject()
        // Absent keys are checked in argument order, so if both name and tasks are missing, the
        // error reports name.
        return FbPageJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                picture = picture ?: throw Util.missingProperty("picture", "picture", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FbPageJson?) {
        if (value == null) {
            // A null page is refused instead of being written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("picture")
        fbPictureJsonAdapter.toJson(writer, value.picture)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("tasks")
        listOfStringAdapter.toJson(writer, value.tasks)
        writer.endObject()
    }
}
