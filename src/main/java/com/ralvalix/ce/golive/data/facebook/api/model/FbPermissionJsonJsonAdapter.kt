/*
 * Converts FbPermissionJson to and from JSON with Moshi. fromJson reads the object's fields into
 * locals, skips unknown names, and builds the object only after the closing brace, so fields may
 * arrive in any order. toJson writes both fields back under the same names.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class FbPermissionJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FbPermissionJson>() {
    /**
     * A JSON null for either field throws unexpectedNull as soon as it is read, while an absent
     * field throws missingProperty only after endObject. Example: {"permission":"x"} fails with a
     * missing "status".
     */
    public override fun fromJson(reader: JsonReader): FbPermissionJson {
        var permission: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    permission = stringAdapter.fromJson(reader) ?: throw unexpectedNull("permission",
                            "permission", reader)}
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                1 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                            "status", reader)}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after the loop, and permission is checked before status, so that check
        // reports first when both are absent.
        return FbPermissionJson(
            permission = permission ?: throw missingProperty("permission", "permission", reader),
            status = status ?: throw missingProperty("status", "status", reader)
        )
    }

    /**
     * A null value is rejected; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: FbPermissionJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("permission")
        stringAdapter.toJson(writer, value.permission)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("FbPermissionJson").append(')') }

    /**
     * selectName returns 0 for "permission", 1 for "status" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("permission", "status")

    /**
     * The same String adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "permission")
}
