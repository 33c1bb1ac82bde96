/*
 * JSON body model holding one optional view string, null by default.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VmPrivacyBody(
    val view: String? = null,
)
