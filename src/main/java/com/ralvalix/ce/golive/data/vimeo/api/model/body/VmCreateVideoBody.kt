/*
 * JSON body model with an optional upload block and an optional simulcast flag, each defaulting to
 * null.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VmCreateVideoBody(
    val upload: Upload? = null,
    @Json(name = "simulcast_only") val simulcastOnly: Boolean? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Upload(
        val approach: String? = null,
    )
}
