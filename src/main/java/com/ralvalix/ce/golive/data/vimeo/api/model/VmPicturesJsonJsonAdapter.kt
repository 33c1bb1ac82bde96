package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi looks up for VmPicturesJson: the class keeps no field, so the object is skipped.
 */
class VmPicturesJsonJsonAdapter(moshi: Moshi) : JsonAdapter<VmPicturesJson>() {

    override fun toString(): String = "GeneratedJsonAdapter(VmPicturesJson)"

    override fun fromJson(reader: JsonReader): VmPicturesJson {
        reader.skipValue()
        return VmPicturesJson()
    }

    override fun toJson(writer: JsonWriter, value: VmPicturesJson?) {
        writer.beginObject().endObject()
    }
}
