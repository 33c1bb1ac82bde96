package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi looks up for VmPrivacyJson: the class keeps no field, so the object is skipped.
 */
class VmPrivacyJsonJsonAdapter(moshi: Moshi) : JsonAdapter<VmPrivacyJson>() {

    override fun toString(): String = "GeneratedJsonAdapter(VmPrivacyJson)"

    override fun fromJson(reader: JsonReader): VmPrivacyJson {
        reader.skipValue()
        return VmPrivacyJson()
    }

    override fun toJson(writer: JsonWriter, value: VmPrivacyJson?) {
        writer.beginObject().endObject()
    }
}
