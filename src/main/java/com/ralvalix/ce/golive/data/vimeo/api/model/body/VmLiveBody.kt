/*
 * JSON body model holding one optional status string, null by default.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VmLiveBody(
    val status: String? = null,
)
